/*
 * Reports progress to a FileSystemHandle. begin resets the count, stores the total, reports it
 * through setPosition and sets a step of one hundredth of the total. advance adds to the count and
 * reports the running count through setLength only when it crosses a step boundary. Without a
 * listener nothing is reported.
 */
package com.mitetec;

public final class ProgressTracker implements Lifecycle
{

    private FileSystemHandle listener = null;
    private long total = 0;
    private long processed = 0;
    private int step = 0;

    public ProgressTracker( final FileSystemHandle listener )
    {
        this.listener = listener;
    }

    public final void advance( final long increment )
    {
        processed += increment;
        if( listener != null )
        {
            // A zero step happens for totals below 100
            if( ( step <= 0 ) || ( ( processed / step ) != ( ( processed - increment ) / step ) ) )
            {
                // Reached when processed crosses a multiple of step. With a total of 1000 the step
                // is 10; advancing from 8 to 13 gives 13/10 = 1 against 8/10 = 0, so 13 is
                // reported.
                listener.setLength( processed );
            }
        }
    }

    public final void begin( final long totalCount )
    {
        processed = 0;
        total = totalCount;
        // Capped at Integer.MAX_VALUE so the cast to int cannot overflow.
        step = ( int ) Math.min( ( total ) / 100, Integer.MAX_VALUE );
        if( listener != null )
        {
            listener.setPosition( total );
        }
    }

    public final void releaseResources()
    {
        listener = null;
    }

    public final void finalize() throws Throwable
    {
        super.finalize();
        releaseResources();
    }

    public final void dispose()
    {
        releaseResources();
    }
}
