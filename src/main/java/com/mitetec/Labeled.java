package com.mitetec;

/**
 * Name cell of the file table: keeps the file entry of its row and shows
 * the name without the extension, which has a column of its own.
 */
public class Labeled extends CachedTextItem {

	public FileEntry2 entry = null;

	/** The name of the entry without the extension (files only). */
	public static final String getBaseName(FileEntry2 entry) {
		if (entry.isFile()) {
			return IoUtils.stripExtension(entry.getName());
		}
		return entry.getName();
	}

	public String getDisplayName() {
		return getBaseName(entry);
	}

	public final String computeText() {
		return getDisplayName();
	}

	public final void release() {
		entry = null;
	}

	public final void apply(FileEntry2 entry) {
		invalidate();
		this.entry = entry;
	}

	/** Case-insensitive comparison of the names. */
	public final int compareTo(Object other) {
		return toString().toLowerCase().compareTo(other.toString().toLowerCase());
	}
}
