package com.mitetec;

/**
 * Progress of a search or count over a file system: the number of the root
 * being worked on (level) and the entry just reached (element of container),
 * shown by its path.
 */
public final class ProfileEntry implements LabeledIndex {
	public int level = 0;
	public FileAccess container = null;
	public FileEntry2 element = null;

	public final String getLabel() {
		return container.getLocationPath(element);
	}

	public final int getIndex() {
		return level;
	}
}
