/*
 * A named filter whose only own behaviour is returning the help topic Rotate270.
 */
package com.mitetec;

public final class Rotate270Filter extends BaseNamedFilter {

	public final String getHelpTopic() {
		return "Rotate270";
	}
}
