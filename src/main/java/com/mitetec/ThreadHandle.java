/*
 * Wraps a worker thread together with its Runnable and uses the handle's own monitor for waiting
 * and waking. init must run before any of the thread methods, and it creates the thread as a
 * daemon at minimum priority without starting it.
 */
package com.mitetec;

public final class ThreadHandle {
    public Thread thread = null;
    private Runnable target = null;
    /**
     * Starts as true and changes only through pause and resumeThread.
     */
    public boolean suspended = true;
    
    public final ThreadHandle init(ThreadGroup group, Runnable target_) {
        this.target = target_;
        
        if (group != null)
            thread = new Thread(group, target_);
        else
            thread = new Thread(target_);
        thread.setDaemon(true);
        thread.setPriority(Thread.MIN_PRIORITY);    
        
        return this;
    }
    
    public final synchronized void waitForever() {
        try {
            // An interrupt ends the wait quietly, with the thread's interrupt status cleared.
            wait();
        } catch (InterruptedException e) {
        }
    }

    public final synchronized void waitFor(int millis) {
         try {
            wait(millis);
        } catch (InterruptedException e) {
        }
    }

    public final synchronized void wakeUp() {
        // notify wakes only one waiting thread.
        notify();
    }
    
    public final void pause() {
        suspended = true;
        thread.suspend();
    }
    
    public final void stopThread() {
        thread.stop();
    }
    
    public final void resumeThread() {
        suspended = false;
        thread.resume();
    }
    
    public final boolean isSuspended() {
        return suspended;
    }

    public final Thread getThread() {
        return thread;
    }

    public final Runnable getTarget() {
        return target;
    }
}
