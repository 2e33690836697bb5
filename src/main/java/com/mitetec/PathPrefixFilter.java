/*
 * Copy task over the active panel, with no selected entries and the pattern "*". It renames
 * entries whose name starts with a set prefix to a path derived from branchPath. Until setPrefix
 * runs, filterEntry passes entries through unchanged.
 */
package com.mitetec;

import java.util.List;

public final class PathPrefixFilter extends ArchiveCopyTask {
  private String normalizedPrefix = null;
  private String prefix = null;

  public PathPrefixFilter(WorkspaceController workspaceController, com.mitetec.Task3 processWindow, FileManagerPanel activePanel, FileEntry2 targetEntry) throws Exception {
    super(workspaceController, processWindow, activePanel, targetEntry, activePanel, new FileEntry2[]{}, "*");
  }

  public final void setPrefix(String prefix, String branchPath) {
    this.prefix = prefix;
    normalizedPrefix = TextUtils.replaceLast(branchPath, "\\", "/");
  }

  /**
   * Accepts a prefix found at index 0 or 1 and followed by the end, a slash or a backslash. With
   * prefix "docs", "docs/a" and "/docs" match, but "docsx" and "a/docs" do not.
   */
  private boolean matchesPrefix(String s) {
    int index = 0;
    if (((index = s.indexOf(prefix)) != 0) && (index != 1)) {
      return false;
    }
    if ((s.length() == index + prefix.length())
        || (s.charAt(index + prefix.length()) == "/".charAt(0))
        || (s.charAt(index + prefix.length()) == "\\".charAt(0))) {
      return true;
    }
    return false;
  }

  public final ArchiveEntry2 filterEntry(ArchiveEntry2 entry) {
    if ((normalizedPrefix == null) || !matchesPrefix(entry.name)) {
      return entry;
    }
    ArchiveEntry2 copy;
    copy = entry.clone();
    // Renames a clone, so the original entry stays untouched.
    copy.rename(TextUtils.replaceAll(entry.name, prefix, normalizedPrefix), entry.path);
    return copy;
  }

  public final boolean hasNoChanges(List oldList, List newList) {
    return false;
  }
}
