/*
 * Operator token for AND: kind 1 marks it as an operator in ExpressionParser, with precedence
 * limit 5, value "AND" and symbol "&".
 */
package com.mitetec;

public final class AndOperator extends OperatorBase {

    public final int getSize() {
        return 1;
    }

    public final int getLimit() {
        return 5;
    }

    public final Object getValue() {
        return "AND";
    }

    public final String getSymbol() {
        return "&";
    }

}
