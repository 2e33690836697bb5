/*
 * Totals the byte size of the files under one entry of a file manager panel and shows it in that
 * row's cell. The constructor marks the cell with a counting text and registers with the
 * controller. run starts a FileSearchTask over the entry with a "*" pattern and this task as the
 * last argument, then polls the controller. Each file passed to onChange adds its length to the
 * total. onStart writes the formatted total, onStop clears the cell, and onDetach drops references
 * and stops a search still held.
 */
package com.mitetec;

/**
 * Counts the total size of the files in a folder.
 */
public final class CountingTask extends Task3 implements TypedSink {
	private CachedTextItem textItem = null;
		private int index = -1;
	private final FileManagerPanel session;
	private FileEntry2 item = null;
	private final WorkspaceController scheduler;
	private long bytesTotal = 0;
	private FileSearchTask job = null;
	private final ProgressThrottle listeners = new ProgressThrottle();
	private final ProfileEntry event = new ProfileEntry();

	public CountingTask(final WorkspaceController scheduler, final FileManagerPanel session, final int index) {
		this.scheduler = scheduler;
		item = session.getEntry(index);
		textItem = session.getCell(index, session.getColumnIndex(FileEntry3.class));
		this.session = session;
		this.index = index;
		event.container = this.session.fileSystem;
		textItem.cachedText = Messages2.getString("text.counted");
		this.session.fireRowUpdated(this.index);
		scheduler.registerPanel(this, (FileObject2) this.session);
	}

	public final void run() {
		reportProgress(1, Messages2.getString("text.counted") + " " + session.fileSystem.getPathString(item));
		job = new FileSearchTask();
		job.onEvent(new Object[]{null, new FileEntry2[]{item}, session.fileSystem, "*", this});

		try {
			addObserver(scheduler, job, false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Sleeps between checks for as long as removeToolWindow(job) returns true.
		while (scheduler.removeToolWindow(job)) {
			ThreadUtils.sleep(100L);
		}

		// The job reference is kept when the search has not finished, so onDetach can still stop
		// it.
		if (job.finished) {
			job = null;
		}
	}

	public final void onStop() {
		textItem.cachedText = null;
		session.fireRowUpdated(index);
		scheduler.unregisterAll((Object) this);
	}

	public final void onStart() {
		textItem.cachedText = FileEntry3.formatBytes(bytesTotal);
		session.fireRowUpdated(index);
		scheduler.unregisterAll((Object) this);
	}

	public final void onDetach() {
		textItem = null;
		item = null;

		try {
			if (job != null) {
				job.notifyStopped();
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		job = null;
	}

	public final byte getMode() {
		return 1;
	}

	public final void onChange(final FileEntry2 file, final byte reason) {
		event.element = file;
		listeners.update(this, event);
		bytesTotal += file.getLength();
	}
}
