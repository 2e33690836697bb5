package com.mitetec;

/**
 * Shows a saved search in the menu of the saved searches under its description.
 */
public final class PathNameResolver implements NameLookup {

	public final String resolveName(HistoryPanel sourcePanel, FileEntry2 entry) {
		return ((SavedSearches) sourcePanel).getDescription(entry);
	}
}
