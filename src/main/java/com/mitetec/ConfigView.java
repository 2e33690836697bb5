/*
 * Contract for a browsable file view. It covers navigation (back, forward, up, home and by path),
 * selection by index, name or entry, and column visibility, width and sorting. It also covers
 * opening entries, clipboard, rename, delete and folder creation, and status such as item count,
 * total size, editability and busy state. As an ArchiveContext extension, every implementation
 * also serves that role.
 */
package com.mitetec;

public interface ConfigView extends ArchiveContext {
    /**
     * Byte flags of the same type as the last parameter of each open method.
     */
    public final static byte FLAG_ZERO = 0;
    public final static byte FLAG_ONE = 1;
    public final static byte FLAG_TWO = 2;
    public final static byte FLAG_THREE = 3;

    public FileAccess getFileAccess();

    public void refresh();

    public void reload();

    public void selectAll();

    public void clearSelection();

    public ProjectFileListPanel getFileListPanel();

    public String getCurrentPath();

    public FileSystemDrive[] getDrives();

    public int getItemCount();

    public boolean isRoot();

    public void goUp();

    public void goBack();

    public String getTitle();

    public String getDisplayName(FileEntry2 p0);

    public boolean canGoBack();

    public boolean navigateTo(String p0);

    public void goForward();

    public void goHome();

    public boolean canGoForward();

    public boolean containsEntry(FileEntry2 p0);

    public FileEntry2 getSelectedEntry();

    public FileEntry2[] getSelectedEntries();

    public int[] getSelectedIndices();

    public int getSelectedIndex();

    public boolean[] getColumnVisibility();

    public boolean isColumnVisible(int p0);

    public void setColumnVisible(int p0, boolean p1);

    public int getSortColumn();

    public ViewOptions getViewOptions();

    public void setViewOptions(ViewOptions p0);

    public void setEntryClass(Class<?> p0);

    public void setDrive(FileSystemDrive p0);

    public void copySelection();

    public void pasteSelection();

    /**
     * Each open variant ends with one of these byte flags.
     */
    public boolean openSelection(byte p0);

    public boolean openPath(String p0, byte p1);

    /**
     * The open methods that take an entry declare Exception, so callers must handle failures.
     */
    public boolean openEntry(FileEntry2 p0, byte p1)
            throws Exception;

    public boolean openEntryWith(FileEntry2 p0, String p1, byte p2)
            throws Exception;

    public boolean openEntryAt(FileEntry2 p0, String p1, int p2, byte p3)
            throws Exception;

    /**
     * The leading int comes before the entry, the string and the second int.
     */
    public boolean openEntryInTab(int p0, FileEntry2 p1, String p2, int p3, byte p4)
            throws Exception;

    public boolean selectByName(String p0, int p1);

    public void setSortColumn(int p0);

    /**
     * Takes a column index followed by two boolean options.
     */
    public void sortBy(int p0, boolean p1, boolean p2);

    public void startRename();

    public void deleteSelection();

    public void setShowHidden(boolean p0);

    public void createFolder();

    public int getViewMode();

    public Object getProperty(String p0);

    public int getSelectionCount();

    public void setViewMode(int p0);

    public void setBusy(boolean p0);

    public boolean isBusy();

    public int getColumnWidth(int p0);

    public boolean isColumnEnabled(int p0);

    public void setColumnEnabled(int p0, boolean p1);

    public void updateStatus();

    public long getTotalSize();

    public boolean isEditable();

    public boolean isActiveView();

    public void setEditable(boolean p0);

    public String[] getColumnNames();

    public int getColumnCount();
}
