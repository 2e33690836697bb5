package com.mitetec;

/**
 * The word operator OR of AND/OR search expressions. "or" is replaced by its
 * symbol before parsing; the symbol differs from OrOperator's "|", which the
 * parser drops when it is left over.
 */
public final class XorOperator extends OperatorBase {

	public final int getSize() {
		return 1;
	}

	public final int getLimit() {
		return 1;
	}

	public final Object getValue() {
		return "OR";
	}

	public final String getSymbol() {
		return "^";
	}
}
