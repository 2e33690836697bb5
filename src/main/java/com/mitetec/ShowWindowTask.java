package com.mitetec;

/**
 * The job that shows the task-manager window of a TaskManagerPanel; the
 * WindowActivationListener it installs finds the window through its owner.
 */
public abstract class ShowWindowTask implements Runnable {
	private final TaskManagerPanel owner;

	public ShowWindowTask(TaskManagerPanel owner) {
		this.owner = owner;
	}

	public static final TaskManagerPanel getOwner(ShowWindowTask task) {
		return task.owner;
	}
}
