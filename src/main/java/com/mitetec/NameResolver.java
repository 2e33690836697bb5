/*
 * Names an entry with the display name from the panel's model.
 */
package com.mitetec;

public final class NameResolver implements NameLookup {

  public final String resolveName(HistoryPanel sourcePanel,FileEntry2 entry) {
    return sourcePanel.getModel().getDisplayName(entry);
  }
}
