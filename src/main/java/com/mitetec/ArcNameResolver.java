/*
 * Names an entry by asking the panel, as a SavedPictureList, for that entry's description.
 */
package com.mitetec;

public final class ArcNameResolver implements NameLookup {
	
  public final String resolveName(HistoryPanel sourcePanel,FileEntry2 entry) {
    return ((SavedPictureList) sourcePanel).getDescription(entry);
  }

}
