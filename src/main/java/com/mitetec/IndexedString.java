/*
 * Mutable pair of a text and an int index, read through LabeledIndex's getLabel and getIndex.
 */
package com.mitetec;

/**
 * String and integer
 */
public final class IndexedString
       implements LabeledIndex
{
    /**
     * Null until setText runs, so getLabel returns null for an instance built only with an index.
     */
    public String     text = null;
    public int        index = 0;

    public IndexedString (int index)
    {
        this.index = index;
    }

    public final String getLabel ()
    {
        return (text);
    }

    public final int getIndex ()
    {
        return (index);
    }

    public final void setText (String text)
    {
        this.text = text;
    }

    public final void setIndex (int index)
    {
        this.index = index;
    }
}
