package com.mitetec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * File helpers: copies a file to another place.
 */
public final class FileUtils {

	/**
	 * Copies a file; the parent directories of the target are created.
	 *
	 * @param source the file to copy
	 * @param target the new file
	 * @throws Exception when the file cannot be read or written
	 */
	public static final void copy(File source, File target) throws Exception {
		if (target.getParentFile() != null) {
			target.getParentFile().mkdirs();
		}
		IoUtils.copyStream(new FileInputStream(source), new FileOutputStream(target));
	}
}
