package com.mitetec;

/**
 * Evaluates one binary operator of a search expression on the truth values of
 * its two operands: "-" means the left one holds and the right one does not,
 * operators that bind like AND ("&", "*") need both, the others ("|", OR, "+")
 * either.
 */
public final class ConditionCombiner {

	public final boolean evaluate(final Holder left, final ValueSlot operator, final Holder right) {
		if (operator instanceof SeparatorItem) {
			return left.enabled && !right.enabled;
		}
		if (operator.getLimit() >= 5) {
			return left.enabled && right.enabled;
		}
		return left.enabled || right.enabled;
	}
}
