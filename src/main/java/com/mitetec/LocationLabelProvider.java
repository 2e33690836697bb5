package com.mitetec;

/**
 * Supplies location labels taken from the history panel
 * 
 */
public final class LocationLabelProvider implements LocationLabeler {

    public final String getLocationLabel(HistoryPanel book, FileEntry2 location) {
        return ((SavedEmailManager)book).getDescription(location);
    }

}
