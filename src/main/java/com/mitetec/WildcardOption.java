package com.mitetec;

/**
 * Wildcard option.
 */
public final class WildcardOption extends OperatorBase {
	/**
	 * Returns min value.
	 *
	 * @return min value
	 */
	public final int getSize() {
		// Documented as the minimum value, with 5 from getLimit as the maximum.
		return 1;
	}

	/**
	 * Returns max value.
	 *
	 * @return max value
	 */
	public final int getLimit() {
		return 5;
	}

	/**
	 * Returns wildcard.
	 *
	 * @return "*"
	 */
	public final Object getValue() {
		return "*";
	}

	/**
	 * Returns value as text.
	 *
	 * @return value
	 */
	public final String getSymbol() {
		// Always "*", the same value that getValue returns.
		return getValue().toString();
	}
}
