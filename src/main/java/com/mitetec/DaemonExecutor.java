package com.mitetec;

public final class DaemonExecutor implements BackgroundRunner {

	public final void runInDaemonThread(Runnable runnable) {
		Thread thread = new Thread(runnable);
		thread.setDaemon(true);
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();
	}

}
