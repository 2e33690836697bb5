/*
 * Fixed item whose value and symbol are the string "(", with size 4 and limit 0.
 */
package com.mitetec;

public final class SymbolToken extends AbstractLabeledItem {
    public final int getSize() {
        return 4;
    }

    public final int getLimit() {
        return 0;
    }

    public final Object getValue() {
        return "(";
    }

    public final String getSymbol() {
        return this.getValue().toString();
    }
}
