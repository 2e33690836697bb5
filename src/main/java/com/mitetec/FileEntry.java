/*
 * Pairs a file path with the file manager panel whose file system interprets it. Ordering,
 * equality and hashing all use the path string that file system produces, so entries with the same
 * string compare equal even across panels. toString caches the display name, and every setter and
 * refreshPath clears that cache.
 */
package com.mitetec;

public class FileEntry implements Comparable {

	public FileManagerPanel document = null;

	public FileEntry2 path = null;

	public String cachedName = null;

	public FileEntry(final FileManagerPanel document, final FileEntry2 path) {
		this.document = document;
		this.path = path;
		this.cachedName = null;
	}

	public final FileManagerPanel getDocument() {
		return this.document;
	}

	public final FileEntry2 getPath() {
		return this.path;
	}

	/**
	 * Drops both references, so compareTo, hashCode, toString and refreshPath need setDocument and
	 * setPath again before use.
	 */
	public final void clearCache() {
		this.document = null;
		this.path = null;
		this.cachedName = null;
	}

	public final void refreshPath() {
		this.path = this.document.fileSystem.fromPath(this.document.fileSystem.getPathString(this.path));
		this.cachedName = null;
	}

	public final void setDocument(final FileManagerPanel document) {
		this.cachedName = null;
		this.document = document;
	}

	public final void setPath(final FileEntry2 file) {
		this.cachedName = null;
		this.path = file;
	}

	public final int compareTo(final Object aFile) {
		final FileEntry other = (FileEntry) aFile;
		return this.document.fileSystem.getPathString(this.path).compareTo(other.document.fileSystem.getPathString(other.path));
	}

	public final boolean equals(final Object aFile) {
		if (this.compareTo(aFile) == 0) return true;
		return false;
	}

	public final int hashCode() {
		return this.document.fileSystem.getPathString(this.path).hashCode();
	}

	public String toString() {
		if (this.cachedName == null)
			this.cachedName = this.document.fileSystem.getDisplayName(this.path);
		return this.cachedName;
	}

}
