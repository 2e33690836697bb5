/*
 * Starts each task on a new daemon thread at minimum priority; execute returns without waiting for
 * the task.
 */
package com.mitetec;

public final class BackgroundRunner implements TaskExecutor {
    public final void execute(final Runnable r) {
        final Thread t = new Thread(r);
        t.setDaemon(true);
        t.setPriority(Thread.MIN_PRIORITY);
        t.start();
    }
}
