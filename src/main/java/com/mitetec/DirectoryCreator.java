/*
 * Archive copy task that records the name of every entry passing through filterEntry. It later
 * reports which entries from a supplied list were never recorded. Names are compared after a
 * leading separator is added, so "a/b" and "/a/b" count as the same entry. Call setEntries before
 * listNewDirectories; without it, listNewDirectories returns null. hasNoChanges always answers
 * false.
 */
package com.mitetec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DirectoryCreator extends ArchiveCopyTask {
  private List createdDirs = new ArrayList();
  public List entries = null;

  public DirectoryCreator(WorkspaceController controller, Task3 target, FileManagerPanel source, FileEntry2 curr) throws Exception {
    super(controller, target, source, curr, source, new FileEntry2[] {}, "*");
  }

  public final boolean hasNoChanges(List entries, List changes) {
    return false;
  }

  public final ArchiveEntry2 filterEntry(ArchiveEntry2 arch) {
    String entryName = TextUtils.isPathSeparator(arch.name.charAt(0)) ? arch.name : "/" + arch.name;

    this.createdDirs.add(entryName);
    return arch;
  }

  public final void setEntries(List entries) {
    this.entries = entries;
  }

  public final List listNewDirectories() {
    if (entries != null) {
      System.out.println("this.mkdirs: " + this.entries.size());
      String path = null;
      ArchiveEntry2 arch = null;
      List result = new ArrayList();
      for (Iterator e = this.entries.iterator(); e.hasNext(); ) {
        // For example, the entry "docs" is compared as "/docs" and is returned only if filterEntry
        // never saw "docs" or "/docs".
        path = TextUtils.isPathSeparator((arch = (ArchiveEntry2)e.next()).name.charAt(0)) ? arch.name : "/" + arch.name;
        if (!this.createdDirs.contains(path)) {
          result.add(arch);
        }
      }
      System.out.println("this.mkdirs2: " + result.size());
      return result;
    }
    else {
      return null;
    }
  }

}
