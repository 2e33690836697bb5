package com.mitetec;

/**
 * Gives the text under which an entry of a history list is shown in its menu.
 */
public interface NameLookup {

	String resolveName(HistoryPanel sourcePanel, FileEntry2 entry);
}
