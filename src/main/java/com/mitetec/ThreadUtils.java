/*
 * Static helpers that sleep the current thread for a positive timeout and catch any Exception,
 * differing only in whether a stack trace is printed, plus enqueue, which passes a Runnable to
 * WorkspaceController's runLater.
 */
package com.mitetec;

/**
 * Contains routines to deal with threads.
 */
public final class ThreadUtils
{
    public static final void sleep (long timeout, boolean debugEnabled)
    {
        try
        {
            // Zero or negative timeouts skip the call, since Thread.sleep throws
            // IllegalArgumentException on a negative value.
            if (timeout > 0)
            {
                Thread.sleep (timeout);
            }
        }
        catch (Exception e)
        {
            if (debugEnabled)
            {
                e.printStackTrace ();
            }
        }
    }

    public static final void sleepLogged (long timeout, boolean errorTracer, boolean debugEnabled)
    {
        try
        {
            if (timeout > 0)
            {
                if (debugEnabled)
                {
                    new StringBuffer ("thread sleep: ").append (timeout).toString ();
                }

                Thread.sleep (timeout);
            }
        }
        catch (Exception e)
        {
            // Only errorTracer decides the stack trace; debugEnabled does not affect it here.
            if (errorTracer)
            {
                e.printStackTrace ();
            }
        }
    }

    public static final void sleep (long timeout)
    {
        try
        {
            if (timeout > 0)
            {
                Thread.sleep (timeout);
            }
        }
        catch (Exception e)
        {
            // ignore
        }
    }

    /**
     * @param task The runnable object to be executed.
     */
     
    public static final void enqueue (Runnable task)
    {
        WorkspaceController.getInstance ().runLater (task);
    }
}
