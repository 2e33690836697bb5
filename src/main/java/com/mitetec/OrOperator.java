package com.mitetec;

/**
 * A label instance that contains the OR operator as the label and value
 */
public final class OrOperator extends AbstractLabeledItem {

	/**
	 * Every getter returns a constant, so all instances behave alike.
	 */
	@Override
	public final int getLimit() {
		return 1;
	}
	@Override
	public final int getSize() {
		return 1;
	}
	@Override
	public final Object getValue() {
		return "OR";
	}
	@Override
	public final String getSymbol() {
		return "|";
	}
}
