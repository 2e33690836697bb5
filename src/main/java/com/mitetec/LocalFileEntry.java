package com.mitetec;

import java.io.File;

/**
 * The entry of the local file system: a java.io.File, or an entry inside an
 * archive file (type 8), whose path is then an {@link ArchivePath}.
 */
public class LocalFileEntry extends AbstractFileEntry {
	private File file = null;
	private ArchivePath archivePath = null;

	public LocalFileEntry() {
	}

	public LocalFileEntry(File file) {
		withValue(file);
	}

	public final FileEntry2 withValue(Object value) {
		if (value instanceof File) {
			resetState();
			file = (File) value;
		} else if (value instanceof ArchivePath) {
			setArchivePath((ArchivePath) value);
		} else if (value instanceof ArchiveEntry2) {
			// an entry of an archive listing, whose path names the archive
			ArchivePath.writeEntry(this, null, (ArchiveEntry2) value);
		} else {
			setName(String.valueOf(value));
		}
		return this;
	}

	/**
	 * Points this entry at the file with the given path.
	 */
	public final void setName(String path) {
		resetState();
		file = new File(path);
	}

	/**
	 * Points this entry at the given path, a directory or a file.
	 */
	public final void setLocation(String path, boolean directory) {
		if (path.indexOf(ArchivePath.ARCHIVE_MARK) == -1) {
			setName(path);
		} else {
			setArchivePath(ArchivePath.parse(path));
		}
		directoryState = directory ? (byte) 1 : (byte) 0;
		fileState = directory ? (byte) 0 : (byte) 1;
	}

	/**
	 * Points this entry at the given path inside an archive.
	 */
	public final void setArchivePath(ArchivePath path) {
		resetState();
		archivePath = path;
		type = 8;
		setOwner(path.toString());
	}

	/**
	 * Points this entry at the given path inside an archive, with the attributes of the given entry.
	 */
	public final void setArchiveEntry(ArchivePath path, FileEntry2 entry) {
		setArchivePath(path);
		modifiedTime = entry.getLastModified();
		fileSize = entry.getLength();
		directoryState = entry.getDirectoryState();
		fileState = entry.getFileState();
		hiddenState = entry.getHiddenState();
	}

	/**
	 * Sets all the attributes of this entry at once.
	 */
	public final void setEntryInfo(byte type, String path, long size, String name, long time, boolean hidden, boolean isFile, boolean directory) {
		setArchivePath(ArchivePath.parse(path));
		// inside an archive: the type of the archive file without its local-file bit
		this.type = (byte) (type & ~2);
		fileSize = size;
		modifiedTime = time;
		setPermissions(name);
		hiddenState = hidden ? (byte) 1 : (byte) 0;
		fileState = isFile ? (byte) 1 : (byte) 0;
		directoryState = directory ? (byte) 1 : (byte) 0;
	}

	public final Object getValue() {
		if (archivePath != null) {
			return archivePath;
		}
		return file;
	}

	public final String getPath() {
		if (archivePath != null) {
			return getGroup();
		}
		return file.getPath();
	}

	public final boolean computeExists() {
		if (archivePath != null) {
			return true;
		}
		return file.exists();
	}

	public final boolean computeIsDirectory() {
		if (archivePath != null) {
			return getGroup().endsWith(ArchivePath.ARCHIVE_MARK) || getGroup().endsWith("/") || getGroup().endsWith("..");
		}
		return file.isDirectory();
	}

	public final boolean computeIsFile() {
		if (archivePath != null) {
			return !computeIsDirectory();
		}
		return file.isFile();
	}

	public final boolean computeIsHidden() {
		if (archivePath != null) {
			return false;
		}
		return file.isHidden();
	}

	/** The size of the file (read by getLength()). */
	public final long computeFileSize() {
		if (archivePath != null) {
			return 0L;
		}
		return file.length();
	}

	/** The time of the file (read by getLastModified()). */
	public final long computeLastModified() {
		if (archivePath != null) {
			return 0L;
		}
		return file.lastModified();
	}

	public final String computeName() {
		if (archivePath != null) {
			return TextUtils.replaceLast(new File(TextUtils.removeTrailingSeparator(archivePath.getLastChild().name)).getName(), ArchivePath.ARCHIVE_MARK, "");
		}
		return file.getName();
	}

	public final String computeDescription() {
		return getPath();
	}

	public final void setSize2(long size) {
		fileSize = size;
	}

	public final void onReset() {
		file = null;
		archivePath = null;
	}

	public final boolean equals(Object other) {
		return other instanceof FileEntry2 && getPath().equals(((FileEntry2) other).getPath());
	}

	public final int hashCode() {
		return getPath().hashCode();
	}

	public final int compareTo(Object other) {
		return getPath().compareTo(((FileEntry2) other).getPath());
	}
}
