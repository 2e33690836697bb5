package com.mitetec;

public final class AndOperator extends OperatorBase {

    public final int getPriority() {
        return 1;
    }

    public final int getPrecedence() {
        return 5;
    }

    public final Object getValue() {
        return "AND";
    }

    public final String getSymbol() {
        return "&";
    }

}
