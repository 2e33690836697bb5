/*
 * A labeled item standing for ")", whose symbol is that value's text, with fixed limit 0 and size
 * 5.
 */
package com.mitetec;

public final class ClosingParenToken extends AbstractLabeledItem {

	public final String getSymbol() {
		return getValue().toString();
	}

	public final Object getValue() {
		return ")";
	}

	public final int getLimit() {
		return 0;
	}

	public final int getSize() {
		return 5;
	}
}
