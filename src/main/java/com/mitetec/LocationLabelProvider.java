package com.mitetec;

/**
 * Supplies location labels taken from the history panel
 * 
 */
public final class LocationLabelProvider implements NameLookup {

    public final String resolveName(HistoryPanel book, FileEntry2 location) {
        // The panel must be a SavedEmailManager, or the cast throws.
        return ((SavedEmailManager)book).getDescription(location);
    }

}
