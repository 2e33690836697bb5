package com.mitetec;

/**
 * The executor of EventDispatch when the platform is not counted as threaded
 * (PlatformInfo.threaded): each operation runs in a thread of its own with the
 * default priority, where BackgroundRunner lowers it to the minimum.
 */
public final class DefaultRunner implements TaskExecutor {
	public final void execute(final Runnable r) {
		final Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}
}
