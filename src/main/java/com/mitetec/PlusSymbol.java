package com.mitetec;

public final class PlusSymbol extends OperatorBase
{
    public PlusSymbol()
    {
    }

    public final int getMinArgs()
    {
        return 1;
    }

    public final int getMaxArgs()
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
