/*
 * Overrides transform to lowercase the value using the default locale.
 */
package com.mitetec;

public final class LowerCaseTransform extends PatternSearch {
	public final String transform(String value) {
		return value.toLowerCase();
	}
}
