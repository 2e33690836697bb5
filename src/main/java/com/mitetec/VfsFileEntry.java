package com.mitetec;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileType;

/**
 * The entry of a Commons VFS file system (VfsBrowser): a FileObject, or a path
 * text such as "..", resolved against the root of the connection when used.
 */
public final class VfsFileEntry extends AbstractFileEntry {
	private Object value = null;

	public VfsFileEntry() {
		type = 16;
	}

	public final FileEntry2 withValue(Object value) {
		resetState();
		this.value = value;
		return this;
	}

	public final void setName(String path) {
		withValue(path);
	}

	public final void setLocation(String path, boolean directory) {
		withValue(path);
		directoryState = directory ? (byte) 1 : (byte) 0;
		fileState = directory ? (byte) 0 : (byte) 1;
	}

	public final Object getValue() {
		return value;
	}

	public final String getPath() {
		if (value instanceof FileObject) {
			return ((FileObject) value).getName().getPath();
		}
		return String.valueOf(value);
	}

	public final boolean computeExists() {
		try {
			return !(value instanceof FileObject) || ((FileObject) value).exists();
		} catch (Exception e) {
			return false;
		}
	}

	public final boolean computeIsDirectory() {
		try {
			return value instanceof FileObject && ((FileObject) value).getType() == FileType.FOLDER;
		} catch (Exception e) {
			return false;
		}
	}

	public final boolean computeIsFile() {
		try {
			return value instanceof FileObject && ((FileObject) value).getType() == FileType.FILE;
		} catch (Exception e) {
			return false;
		}
	}

	public final boolean computeIsHidden() {
		try {
			return value instanceof FileObject && ((FileObject) value).isHidden();
		} catch (Exception e) {
			return false;
		}
	}

	/** The size of the file (read by getLength()). */
	public final long computeFileSize() {
		try {
			return computeIsFile() ? ((FileObject) value).getContent().getSize() : 0L;
		} catch (Exception e) {
			return -1L;
		}
	}

	/** The time of the file (read by getLastModified()). */
	public final long computeLastModified() {
		try {
			return value instanceof FileObject ? ((FileObject) value).getContent().getLastModifiedTime() : 0L;
		} catch (Exception e) {
			return -1L;
		}
	}

	public final String computeName() {
		if (value instanceof FileObject) {
			return ((FileObject) value).getName().getBaseName();
		}
		return String.valueOf(value);
	}

	public final String computeDescription() {
		return getPath();
	}

	public final void setSize2(long size) {
		fileSize = size;
	}

	public final void onReset() {
		value = null;
		type = 16;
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
