package com.mitetec;

/**
 * Figures of the listing shown in a file panel: the numbers of directories
 * and files, their total size, whether it is a root, and the selection.
 */
public final class FileStatistics {

	/** the entry under the cursor */
	public FileEntry2 selected = null;
	public int directoryCount = 0;
	public int fileCount = 0;
	/** -2 while the total size is not computed */
	public long totalSize = -2L;
	/** a root listing has no parent entry */
	public boolean root = false;
	public int selectedCount = 0;
	public long selectedSize = 0L;

	public FileStatistics() {
	}

	/**
	 * The figures of a listing read from a file system (its count of entries
	 * includes the directories and, below a root, the ".." entry).
	 */
	public FileStatistics(FileStats listing) {
		directoryCount = listing.dirs;
		fileCount = listing.files - listing.dirs - (listing.root ? 0 : 1);
		root = listing.root;
	}

	public final void setSelection(int count, long size) {
		selectedCount = count;
		selectedSize = size;
	}
}
