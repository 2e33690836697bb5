package com.mitetec;

import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The writer of zip archives (zip archives, backups, configuration exports).
 */
public final class DefaultOutputSink implements EntryWriter {
	private ZipOutputStream zipOut = null;
	private boolean complete = false;

	public final void writeTo(OutputStream stream) throws Exception {
		zipOut = new ZipOutputStream(new BufferedOutputStream(stream, 8192));
		complete = false;
	}

	/**
	 * Adds an entry; an entry without input is a directory.
	 */
	public final void writeEntry(String name, long time, long size, InputStream input, Configurable options) throws Exception {
		ZipEntry entry = new ZipEntry(input == null ? TextUtils.ensureEndsWith(name, '/') : name);
		entry.setTime(time);
		zipOut.putNextEntry(entry);
		if (input != null) {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = input.read(buffer, 0, buffer.length)) != -1) {
				zipOut.write(buffer, 0, read);
			}
		}
		zipOut.closeEntry();
	}

	public final void finish() throws Exception {
		try {
			zipOut.finish();
		} finally {
			zipOut.close();
			zipOut = null;
			complete = true;
		}
	}

	public final boolean isComplete() {
		return complete;
	}
}
