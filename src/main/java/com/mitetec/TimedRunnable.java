/*
 * A Runnable that also reports its status and its start and end times.
 */
package com.mitetec;

public interface TimedRunnable extends Runnable
{
    byte LEVEL_NONE     = 0;
    byte LEVEL_HIGH     = 90;

    public OperationResult getStatus();
    public long            getStartTime();
    public long            getEndTime();
}
