/*
 * Daemon thread, started by its own constructor, that steps an ActivityPanel about every 200 ms
 * while shown. After hide clears the flag, the loop blocks in wait until show sets it and calls
 * notify, then resets the panel before stepping again.
 */
package com.mitetec;

import java.awt.Component;

public final class VisibilityThread extends Thread
{
	private static final int IDLE_SLEEP_MS = 200;

	public ActivityPanel panel   = new ActivityPanel();
	private volatile boolean visible = false;

	public VisibilityThread()
	{
		super.setDaemon(true);
		super.setPriority(MIN_PRIORITY);
		super.start();
	}

	public final Component getComponent()
	{
		return panel;
	}

	public final void run()
	{
		while(true)
		{
			panel.step();
			if (visible == false)
			{
				// Wait until someone wants to set us visible.
				synchronized (this)
				{
					try {
						// Checked again under the lock, so a show that lands between the two
						// checks is seen and not missed.
						if (visible == false) wait();
					} catch(Exception e) {}
					panel.reset();
				}
			}
			// Sleeps only when run executes on this thread, not when another thread calls run
			// directly.
			if ( Thread.currentThread().equals(this))
			{
				ThreadUtils.sleep(IDLE_SLEEP_MS);
			}
		}
	}

	public final synchronized void show()
	{
		if (visible == false)
		{
			visible = true;
			panel.setVisible(true);
			notify();
		}
	}

	public final synchronized void hide()
	{
		visible = false;
		panel.setVisible(false);
	}
}
