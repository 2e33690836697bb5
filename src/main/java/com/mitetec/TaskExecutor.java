package com.mitetec;

/**
 * Runs an operation handed over by EventDispatch, in whatever way the
 * implementation chooses (a daemon thread, the event queue).
 */
public interface TaskExecutor {
	public void execute(Runnable r);
}
