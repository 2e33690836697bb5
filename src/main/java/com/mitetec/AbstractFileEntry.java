package com.mitetec;

/**
 * Base file entry that caches the values computed by its subclasses until
 * {@link #resetState()} is called.
 */
public abstract class AbstractFileEntry implements FileEntry2, Lifecycle,
        Cloneable {
	public byte type = 2;

	public String name = null;
	public String parentPath = null;

	/**
	 * -2 marks a value as not yet computed for fileSize, modifiedTime and the three state bytes. A
	 * compute method that returns -2 is simply called again on the next get.
	 */
	public long fileSize = -2;
	private String cachedName = null;
	public long modifiedTime = -2;
	public byte hiddenState = (byte) -2;
	public byte fileState = (byte) -2;
	public byte directoryState = (byte) -2;

	/** Cached result of <code>computeDescription()</code>. */
	private String cachedDescription = null;

	abstract public boolean computeExists();

	abstract public boolean computeIsDirectory();

	abstract public boolean computeIsFile();

	abstract public boolean computeIsHidden();
	
	abstract public long computeFileSize();
	abstract public long computeLastModified();
	abstract public String computeName();
	abstract public String computeDescription();
	abstract public void setSize2(long length);
	abstract public void onReset();
	
	/**
	 * @return Returns the type.
	 */
	public final byte getType() {
		return type;
	}
	
	/**
	 * @param type
	 *            The type to set.
	 */
	public final void setType(byte type) {
		this.type = type;
	}
	
	/**
	 * Tests whether this entry exists.
	 * 
	 * @return the result of <code>computeExists()</code>.
	 */
	public final boolean exists() {
		return computeExists();
	}

	/**
	 * Sets the time of the last change of this file entry.
	 * 
	 * @param time Time in milliseconds since January 1970.
	 */
	public final void setLastModified(long time) {
		this.modifiedTime = time;
	}

	/**
	 * @return Returns the time of the last change.
	 */
	public final long getLastModified() {
		if (modifiedTime == -2) {
			// Computed once, then cached until resetState()
			modifiedTime = computeLastModified();
		}

		return modifiedTime;
	}

	/**
	 * Gets the name of this file entry.
	 * 
	 * @return the name computed by <code>computeName()</code>, cached.
	 */
	public final String getName() {
		// null marks the name as not cached, so a computeName that returns null is called again on
		// every getName.
		if (cachedName == null) {
			cachedName = computeName();
		}

		return cachedName;
	}
	
	public final long getLength() {
		if (fileSize == -2) {
			// Computed once, then cached until resetState()
			fileSize = computeFileSize();
		}

		return fileSize;
	}

	/**
	 * Sets the size of this file entry.
	 * 
	 * @param length New size in bytes.
	 */
	public final void setLength(long length) {
		// This replaces the cached size until resetState. Passing -2 makes the next getLength call
		// computeFileSize again.
		fileSize = length;
	}

	/**
	 * Resets all cached attributes.
	 */
	public final void resetState() {
		this.type = 2;
		// onReset runs before any field is cleared, so the subclass hook still sees the cached
		// values.
		this.onReset();
		
		fileSize = -2;

		parentPath = name = null;

		cachedName = null;

		modifiedTime = -2;
		// Back to -2 so the next state getter calls its compute method again.
		hiddenState = fileState = directoryState = (byte) -2;

		cachedDescription = null;

	}

	/**
	 * Returns the description computed by <code>computeDescription()</code>.
	 * 
	 * @return The cached description of this entry.
	 *
	 * @see java.lang.Object#toString()
	 */
	public final String toString() {
		if (cachedDescription == null) {
			cachedDescription = computeDescription();
		}

		return cachedDescription;
	}

	public final String getOwner() {
		return toString();
	}

	public final void dispose() {
		resetState();
	}

	public final void finalize() throws Throwable {
		resetState();

		super.finalize();
	}

	public final String getGroup() {
		return name;
	}

	/**
	 * @param name The name to set.
	 */
	public final void setOwner(String name) {
		this.name = name;
	}

	public final String getPermissions() {
		return parentPath;
	}

	/**
	 * @param parentDir The parentPath to set.
	 */
	public final void setGroup(String parentDir) {
		this.parentPath = parentDir;
	}

	public final byte getDirectoryState() {
		if (directoryState == -2) {
			// A computed state is stored as 1 or 0. The setters may store any byte, and only 1
			// counts as true in isDirectory, isFile and isHiddenFile.
			directoryState = ((computeIsDirectory()) ? (byte) 1 : (byte) 0);
		}

		return directoryState;
	}

	public final void setDirectoryState(byte state) {
		this.directoryState = state;
	}

	/**
	 * This is not cached: every call runs computeExists.
	 */
	public final byte getMode() {
		if (computeExists()) {
			return 1;
		}
		return 0;
	}

	public final void setMode(byte type) {
	}

	public final byte getFileState() {
		if (fileState == -2) {
			fileState = ((computeIsFile()) ? (byte) 1 : (byte) 0);
		}

		return fileState;
	}

	public final void setFileState(byte state) {
		this.fileState = state;
	}

	public final byte getHiddenState() {
		if (hiddenState == -2) {
			hiddenState = ((computeIsHidden()) ? (byte) 1 : (byte) 0);
		}

		return hiddenState;
	}

	public final void setHiddenState(byte state) {
		this.hiddenState = state;
	}

	public final boolean isDirectory() {
		if (getDirectoryState() == 1) {
			return true;
		}
		return false;
	}

	public final boolean isFile() {
		if (getFileState() == 1) {
			return true;
		}
		return false;
	}

	/**
	 * Sets the name returned by <code>getName()</code>, with "&gt;" removed
	 * through <code>TextUtils.replaceLast</code>.
	 * 
	 * @param permissions Text to store as name.
	 */
	public final void setPermissions(String permissions) {
		// This fills the name cache directly, so getName returns this text without calling
		// computeName until resetState clears it.
		cachedName = TextUtils.replaceLast(permissions, ">", "");
	}
	
	public final boolean isHiddenFile() {
		if (getHiddenState() == 1) {
			return true;
		}
		return false;
	}

	public final void setTarget(String targetPath) {
		// This fills the description cache, so toString and getOwner return targetPath without
		// calling computeDescription until resetState.
		cachedDescription = targetPath;
	}

	/**
	 * Returns a shallow copy of this file entry.
	 * 
	 * @return A shallow copy of this file entry, or <code>null</code> on failure.
	 */
	public final Object clone() {
		try {
			// The copy carries the current cached values and sentinels along with the other
			// fields.
			return super.clone();

		} catch (Exception error) {
			error.printStackTrace();
		}
		return null;
	}
}
