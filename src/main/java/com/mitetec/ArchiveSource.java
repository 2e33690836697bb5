package com.mitetec;

import java.io.InputStream;

/**
 * An opened, possibly nested, archive (LocalFileSystem.openArchiveState): the
 * path of the archive file, the handler of its type, the stream of the inner
 * archive when it is nested and the path inside the archive.
 */
public final class ArchiveSource {
	/** the path of the archive file */
	public String path = null;
	/** the archive file and the nested archives, joined by "|" */
	public StringBuffer pathBuilder = new StringBuffer();
	/** the index of the archive type in LocalFileSystem.archiveHandlerClasses */
	public int typeIndex = -1;
	public FileSystemProvider provider = null;
	/** the stream of a nested archive, null for an archive file */
	public InputStream stream = null;
	/** the path inside the archive */
	public String fragment = null;
	/** the time of the nested archive's entry */
	public long lastModified = 0L;

	public final String buildPath() {
		return pathBuilder.toString();
	}

	public final void closeResources() throws Exception {
		if (stream != null) {
			stream.close();
			stream = null;
		}
	}
}
