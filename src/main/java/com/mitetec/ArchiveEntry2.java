package com.mitetec;

import java.util.zip.ZipEntry;

/**
 * One entry listed in an archive (zip, tar, gz, bz2): its name, its path,
 * its size and time, and whether it is a directory.
 */
public final class ArchiveEntry2 implements Cloneable {
	public String name = null;
	public String path = null;
	public long size = 0L;
	public long time = 0L;
	public boolean isDirectory = false;
	public boolean packed = false;
	/** the compression method of a zip entry, -1 when it is not known */
	public int method = -1;
	/** the entry object of the archive library the entry was read from */
	public Object raw = null;

	public ArchiveEntry2(String name, String path, long size, long time, boolean isDirectory, boolean packed) {
		this.name = name;
		this.path = path;
		this.size = size;
		this.time = time;
		this.isDirectory = isDirectory;
		this.packed = packed;
	}

	public ArchiveEntry2(String name, String path, long size, long time, boolean isDirectory, boolean packed, ZipEntry raw) {
		this(name, path, size, time, isDirectory, packed);
		this.raw = raw;
		this.method = raw.getMethod();
	}

	public final boolean isFile() {
		return !isDirectory;
	}

	public final void rename(String name, String path) {
		this.name = name;
		this.path = path;
	}

	public final ArchiveEntry2 clone() {
		try {
			return (ArchiveEntry2) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.getMessage());
		}
	}
}
