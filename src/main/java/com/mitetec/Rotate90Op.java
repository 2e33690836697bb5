/*
 * Named filter whose only own behaviour is the help topic shown.
 */
package com.mitetec;

public final class Rotate90Op extends BaseNamedFilter {
	public String getHelpTopic() {
		return "Rotate90";
	}
}
