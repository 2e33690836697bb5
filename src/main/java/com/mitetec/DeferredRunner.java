/*
 * Reports a crash for its ErrorCallback on the Swing event dispatch thread by posting a Runnable
 * with invokeLater; if posting throws, it reports on the calling thread instead. Both paths pass
 * the target through ErrorCallback.resolve first.
 */
package com.mitetec;

import javax.swing.SwingUtilities;

//hands the target over to the reporter on the event dispatch thread
public final class DeferredRunner implements Runnable
{
    public final ErrorCallback target;
    
    
	public DeferredRunner(ErrorCallback target)
	{
		this.target = target;
	}


	public void run()
	{
        try
        {
            SwingUtilities.invokeLater
            (
                new Runnable()
                {
                    public final DeferredRunner runner;


                    {
                        this.runner = DeferredRunner.this;
                    }


                    public final void run()
                    {
                        CrashReporter.reportCrash( ErrorCallback.resolve(DeferredRunner.getTarget(this.runner)) );
                    }
                }
            );
        }
        catch(Exception e)
        {
            CrashReporter.reportCrash( ErrorCallback.resolve(this.target) );
        }
	}


    /**
     * The posted Runnable reads its enclosing runner's target through this static accessor.
     */
    public static final ErrorCallback getTarget(DeferredRunner runner)
    {
        return runner.target;
    }
}
