/*
 * Copies an input stream into a temporary file once, at construction, then opens a new
 * FileInputStream over that copy on each openStream call, so the data can be read more than once.
 */
package com.mitetec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Copied temporary stream data.
 */
public final class TempFileStore implements StreamSource {
	private final File tempFile = new File(PathResolver.createTempDir());
	
	public TempFileStore(InputStream in) throws Exception {
		new StreamCopier().copyStream(in, new FileOutputStream(this.tempFile));
		// Scheduled right after the copy, so a failed copy throws before any deletion is
		// scheduled.
		IoUtils.scheduleDelete(this.tempFile);
	}
	
	public final InputStream openStream() throws Exception {
		return new FileInputStream(this.tempFile);
	}
}
