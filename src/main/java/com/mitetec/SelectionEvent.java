package com.mitetec;

import java.util.EventObject;

/**
 * Event carrying the start and end offsets of a selection.
 */
public final class SelectionEvent extends EventObject
{
    /**
     * Constructs the event.
     *
     * @param source the object that fired the event
     * @param start start offset of selection
     * @param end end offset of selection
     */
    public SelectionEvent(Object source, int start, int end)
    {
        // No order between start and end is enforced; start may be greater than end.
        super(source);
        this.start = start;
        this.end = end;
    }

    /**
     * Returns the selection end offset.
     *
     * @return selection end offset
     */
    public final int getEnd()
    {
        return end;
    }

    /**
     * Returns the selection start offset.
     *
     * @return start offset
     */
    public final int getStart()
    {
        return start;
    }

    /** Selection end offset. */
    public final int end;

    /** Selection start offset. */
    public final int start;
}
