/*
 * Represents the plus operator, with size and limit both 1 and "+" as both its value and its
 * symbol.
 */
package com.mitetec;

public final class PlusSymbol extends OperatorBase
{
    public PlusSymbol()
    {
    }

    public final int getSize()
    {
        return 1;
    }

    public final int getLimit()
    {
        return 1;
    }

    public final Object getValue()
    {
        return "+";
    }

    public final String getSymbol()
    {
        return getValue().toString();
    }
}
