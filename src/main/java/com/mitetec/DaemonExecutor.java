package com.mitetec;

/**
 * Runs each task on its own new daemon thread at minimum priority, so the task does not keep the
 * JVM alive.
 */
public final class DaemonExecutor implements TaskExecutor {

	public final void execute(Runnable runnable) {
		Thread thread = new Thread(runnable);
		thread.setDaemon(true);
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();
	}

}
