package com.mitetec;

/**
 * The progress sink of a running task (Task3): status text, maximum and
 * current value, and the byte totals of a transfer.
 */
public interface FileSystemHandle extends Tracker {

	/** Shows the progress value and status text at once. */
	void reportProgress(int progress, String status);

	/** Sets the progress value and the status text to show on the next update. */
	void setStatus(int progress, String status);

	void setProgress(int total);

	ProgressPanel getMonitor();
}
