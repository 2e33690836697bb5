/*
 * Pairs a file-manager panel with the entries chosen in it. The entries are held as an array that
 * callers may replace through setFiles.
 */
package com.mitetec;

public class ItemSelection
{
public final FileManagerPanel tab;
public FileEntry2[] files;

public ItemSelection(FileManagerPanel tab, FileEntry2 file)
{
 this.tab = tab;
 // A single entry is wrapped in a one-element array, so getFiles returns an array for either
 // constructor.
 this.files = new FileEntry2[] { file };
}

public ItemSelection(FileManagerPanel tab, FileEntry2[] files)
{
 this.tab = tab;
 // The array is stored as given, not copied, so later changes made by the caller show through
 // getFiles.
 this.files = files;
}

public final FileManagerPanel getTab()
{
 return this.tab;
}

public final FileEntry2[] getFiles()
{
 return this.files;
}

public final void setFiles(FileEntry2[] files)
{
 this.files = files;
}

/** Takes this selection off the panel it was registered with. */
public void unregister(WorkspaceController parent)
{
 // tab must also be a FileObject2, or this cast throws ClassCastException.
 parent.unregisterPanel(this, (FileObject2) this.tab);
}
}
