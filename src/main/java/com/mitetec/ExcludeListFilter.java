/*
 * Archive-copy task that drops entries whose names match any excluded prefix and keeps the rest;
 * with no list set, every entry is kept.
 */
package com.mitetec;

import java.util.List;

public final class ExcludeListFilter extends ArchiveCopyTask
{
  public List excludedPrefixes = null;
  
  public ExcludeListFilter(WorkspaceController workspace, Task3 task, FileManagerPanel currentProject, FileEntry2 fromPanel)
    throws Exception
  {
    super(workspace, task, currentProject, fromPanel, currentProject, new FileEntry2[0], "*");
  }
  
  public final void setExcludedPrefixes(List list) {
    this.excludedPrefixes = list;
  }
  
  private boolean matchesExclusion(String name) {
    boolean check = false;
    for (int i = 0; i < this.excludedPrefixes.size(); i++) {
      int pos = name.indexOf((String)this.excludedPrefixes.get(i));
      // A prefix counts when it is first found at index 0 or 1 of the name. With "tmp", both
      // "tmp/a" and "/tmp/a" match, but "a/tmp" does not.
      if ((pos == 0) || (pos == 1))
      {
        check = true; break;
      }
    }
    return check;
  }
  
  public final ArchiveEntry2 filterEntry(ArchiveEntry2 entry)
  {
    if ((this.excludedPrefixes != null) && 
      (matchesExclusion(entry.name) == true))
    {
      return null;
    }
    return entry;
  }
  
  public final boolean hasNoChanges(List inputEntries, List outputEntries)
  {
    return false;
  }
}
