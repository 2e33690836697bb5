package com.mitetec;

/**
 * An operator token of a search expression (see ExpressionParser): getValue() is
 * the word the user may type, getSymbol() the character it is written as after
 * parsing, getSize() the token kind (1 = operator) and getLimit() how strongly it binds.
 */
public abstract class OperatorBase implements ValueSlot {

	public abstract String getSymbol();

	/** Operators are constants; a value cannot be set on them. */
	public void setValue(final Object value) {
	}
}
