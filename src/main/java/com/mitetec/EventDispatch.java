package com.mitetec;

/**
 * Dispatches operations to the platform's executor
 * 
 */

public final class EventDispatch {

	/**
	 * The executor is chosen once, at class load, from PlatformInfo.threaded; changing that flag
	 * later does not switch executors.
	 */
	private final static TaskExecutor executor = PlatformInfo.threaded ? new BackgroundRunner() : new DefaultRunner();

	/**
     * Dispatches an operation to the task queue
     * 
     * @param eventAction operation
     * @return always true
	 */
	public static final boolean post(Runnable eventAction) {
		dispatch(eventAction);
		return true;
	}

	/**
     * Dispatches an operation to the task queue
     * 
     * @param eventAction operation
     * @return always true
	 */
	
	public final static boolean dispatch(Runnable eventAction) {
		executor.execute(eventAction);
        return true;
	}

}
