/*
 * Operator whose toString shows getValue, and whose setValue discards its argument.
 */
package com.mitetec;

public abstract class AbstractLabeledItem extends OperatorBase {

	public abstract String getSymbol();

	public final void setValue(final Object value) {

	}

	public final String toString() {
		return getValue().toString();
	}
}
