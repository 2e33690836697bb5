package com.mitetec;

import java.io.File;

/**
 * Keeps the files of the directory listed last, until it is cleared, so that
 * listing the same directory again does not read it again.
 */
public final class FileListCache {
	private File directory = null;
	private File[] files = null;

	public final synchronized File[] getCachedFiles(File dir) {
		if (!dir.equals(directory)) {
			directory = dir;
			files = dir.listFiles();
		}
		return files;
	}

	public final synchronized void clearCache() {
		directory = null;
		files = null;
	}
}
