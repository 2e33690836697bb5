/*
 * Delayed job that caches a snapshot of a file-manager table. After sleeping for delay
 * milliseconds, it checks that panel.refreshCount still equals expected. If so, it copies the
 * first rowCount cells of each column and stores them with the panel's fileStats as a
 * ListingSnapshot in CacheManager under key and cacheKey, then calls allocateCells(0, true).
 * dispose runs in finally and nulls every reference, so an instance serves one run.
 */
package com.mitetec;

public final class SaveTask implements Lifecycle, Runnable {

	private int delay = 900;

	private Table table = null;

	private FileManagerPanel panel = null;

	private int expected = -1;

	private String cacheKey = null;

	private String key = null;

	public SaveTask(final int delay, final String key, final String cacheKey, final Table table, final FileManagerPanel panel, final int expected) {
		this.delay = delay;
		this.key = key;
		this.table = table;
		this.panel = panel;
		this.expected = expected;
		this.cacheKey = cacheKey;
	}

	public final void run() {

		try {
			try {
				// A failed sleep is printed, and the refresh check still runs.
				if (this.delay > 0)
					ThreadUtils.sleep(this.delay);

			} catch (final Exception e) {
				e.printStackTrace();
			}
			// skip if the panel changed while waiting
			if (this.panel.refreshCount == this.expected) {
				final CachedTextItem[][] cells = this.table.cells;
				final FileStatistics columnLayout = this.panel.fileStats;
				final int cellCount = this.table.rowCount;
				// With 3 columns and a rowCount of 120, tmp is 3 by 120, and the first 120 cells
				// of each column are copied.
				final CachedTextItem[][] tmp = new CachedTextItem[this.table.getColumnCount()][cellCount];
				for (int column = 0; column < tmp.length; column++)
					System.arraycopy(cells[column], 0, tmp[column], 0, cellCount);
				final ListingSnapshot snapshot = new ListingSnapshot(tmp, columnLayout);
				CacheManager.getInstance().put(this.key, this.cacheKey, snapshot, null);
				((FileManagerPanel) this.panel).allocateCells(0, true);
			}

		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			this.dispose();
		}
	}

	public final void releaseResources() {
		this.key = null;
		this.table = null;
		this.panel = null;
		this.cacheKey = null;

	}

	public final void dispose() {
		this.releaseResources();
	}

	public final void finalize() throws Throwable {
		this.releaseResources();
		super.finalize();
	}
}
