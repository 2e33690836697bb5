package com.mitetec;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

/**
 * Acts once per registration; it removes itself on the first activation.
 */
public final class WindowActivationListener extends WindowAdapter {
	/**
	 * Creates a listener that, when the task's window is activated, shows the window's parent again.
	 * @param task the task owning the window
	 */
	public WindowActivationListener(ShowWindowTask task) {
		activationTask = task;
	}
	/**
	 * Later on the event thread, makes the parent of the owner's window visible, validates and
	 * repaints it. Then removes this listener from the window.
	 */
	public final void windowActivated(WindowEvent e) {
		// The window is looked up again when the task runs and skipped if it is null; any
		// exception there is dropped.
		SwingUtilities.invokeLater(new Runnable() {
			public final void run() {
				try {
					if (TaskManagerPanel.getWindow(ShowWindowTask.getOwner(getActivationTask(WindowActivationListener.this))) != null) {
						synchronized (TaskManagerPanel.getWindow(ShowWindowTask.getOwner(getActivationTask(WindowActivationListener.this)))
								.getParent()) {
							TaskManagerPanel.getWindow(ShowWindowTask.getOwner(getActivationTask(WindowActivationListener.this)))
									.getParent().setVisible(true);
							TaskManagerPanel.getWindow(ShowWindowTask.getOwner(getActivationTask(WindowActivationListener.this)))
									.getParent().validate();
							TaskManagerPanel.getWindow(ShowWindowTask.getOwner(getActivationTask(WindowActivationListener.this)))
									.getParent().repaint();
						}
					}
				} catch (Exception ex) {
				}
			}
		});
		// Removed now, before the queued task runs, so a later activation does not queue a second
		// task.
		if (TaskManagerPanel.getWindow(ShowWindowTask.getOwner(activationTask)) != null) {
			TaskManagerPanel.getWindow(ShowWindowTask.getOwner(activationTask)).removeWindowListener(this);
		}
	}

	public static final ShowWindowTask getActivationTask(WindowActivationListener listener) {
		return listener.activationTask;
	}
	public final ShowWindowTask activationTask;
}
