/*
 * Deletes the entries selected in the active file panel. execute wraps the selection in one
 * ItemSelection and passes it to deleteSelected, together with the secondary panel when that is a
 * FileManagerPanel. deleteSelected asks for confirmation and then queues an anonymous Task3 that
 * does the work. The task deletes files first and directories after, calling confirmDelete for
 * each entry; that call may prompt per file and update the skipAll and cancelled flags. The task
 * and the action share the path and flag fields through static accessors, and execute resets the
 * flags before each run.
 */
package com.mitetec;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.KeyStroke;

public final class DeleteFilesAction implements Command
{
    private boolean              skipConfirm;
    /**
     * Set by the running task for each selection before anything is deleted; its finally block
     * compares them with what the panels show at that point to decide which panels to reset and
     * refresh.
     */
    private String               currentPath  = "";
    private String               otherPath    = "";
    private String               parentPath   = "";
    /**
     * Prompt reused for every per-file question in confirmDelete; execute sets its size to 480 by
     * 70 before each run.
     */
    private final HtmlInfoPanel  dialog       = new DefaultDialogOptions();
    /**
     * Once true, later files are deleted without asking; it is set by a per-file answer with index
     * 16.
     */
    private boolean              skipAll      = false;
    /**
     * Set by a per-file answer with index 4; the task checks it after each entry and stops.
     */
    private boolean              cancelled    = false;
    private String               confirmTitle = Messages2.getString("button.delete");
    private String               confirmPrefix;

    {
        // Gives the per-file prompt text as the delete label, a colon and a space, followed by the
        // entry's URL.
        confirmPrefix = new StringBuffer(String.valueOf(Messages2.getString("button.delete"))).append(":").append(" ").toString();
    }

    /**
     * Asks once for the whole deletion and, if accepted, hands the work to a queued task,
     * returning 0 at once without waiting for it to finish.
     */
    public final int deleteSelected(WorkspaceController workspace, ItemSelection selections[], FileManagerPanel otherPanel, boolean confirm)
    {
        String confirmDelete = null;

        // Exactly one selection with exactly one entry gets a file- or directory-specific message;
        // several entries or several selections get the plural message.
        if (selections.length == 1 && selections[0].files.length == 1)
        {
            if (selections[0].files[0].isDirectory())
            {
                confirmDelete = Messages2.getString("dialog.delete.directory");
            }
            else
            {
                confirmDelete = Messages2.getString("dialog.delete.file");
            }
        }
        else
        {
            confirmDelete = Messages2.getString("dialog.delete.files");
        }
        DialogResult result = workspace.showDialog(new WarningPanel("error.png"), Messages2.getString("title.window.delete.files"), new Object[] { confirmDelete }, -1, 6, 2);

        // Only the answer with index 2 starts the deletion; any other answer returns 0 and leaves
        // the files untouched.
        if (result.index == 2)
        {
            Task3 task = new Task3() {
                public final DeleteFilesAction outer;
                private final ItemSelection      capturedSelections[];
                private final WorkspaceController capturedWorkspace;
                private final FileManagerPanel    capturedOtherPanel;

                public final int getPriority()
                {
                    return 2;
                }
                // Panel of the selection being processed; after the loop it holds the last one,
                // which the finally block refreshes.
                private FileManagerPanel currentPanel;

                {
                    outer = DeleteFilesAction.this;
                    capturedSelections = selections;
                    capturedWorkspace = workspace;
                    capturedOtherPanel = otherPanel;
                    currentPanel = null;
                }

                public final void run()
                {
                    // Registers every involved panel with the workspace for the task's lifetime;
                    // onStop unregisters the same panels.
                    for (int i = 0; i < capturedSelections.length; i++)
                    {
                        currentPanel = capturedSelections[i].tab;
                        capturedWorkspace.registerPanel(this, (FileObject2) currentPanel);
                    }

                    if (capturedOtherPanel != null)
                    {
                        capturedWorkspace.registerPanel(this, (FileObject2) capturedOtherPanel);
                    }
                    // Collects paths of files whose deletion returned false, for the error list
                    // shown at the end; directories that fail are not added.
                    List notDeleted = new ArrayList(5);

                    try
                    {
                        for (int i = 0; i < capturedSelections.length; i++)
                        {
                            currentPanel = capturedSelections[i].tab;
                            FileEntry2[] files = capturedSelections[i].files;
                            // Records where the panels are before deleting, so the finally block
                            // can tell whether the user has since moved elsewhere.
                            setParentPath(outer, currentPanel.fileSystem.getUrl(currentPanel.fileSystem.getCurrentDirectory()));
                            setCurrentPath(outer, currentPanel.fileSystem.getCurrentPath());

                            if (capturedOtherPanel != null)
                            {
                                setOtherPath(outer, capturedOtherPanel.fileSystem.getCurrentPath());
                            }
                            FileEntry2 deleteTO = null;
                            List toDelete = null;

                            System.out.println("DELETE STATE: true");

                            for (int j = 0; j < files.length; j++)
                            {
                                System.out.println("DELETE SELECTED: " + files[j]);
                            }

                            // The first entry alone decides the branch for the whole selection.
                            // Entries inside an archive are not deleted one by one. Instead, the
                            // name of child 0 of each parsed path is collected, and the container
                            // is looked up from the first entry's parsed name. Only if that
                            // container is an archive does an ExcludeListFilter run, with those
                            // names as excludedPrefixes. Either way the regular deletion below is
                            // skipped.
                            if (ChainUtils.isFolder(capturedSelections[i].files[0]))
                            {
                                toDelete = new ArrayList();

                                for (int j = 0; j < files.length; j++)
                                {
                                    toDelete.add(ArchivePath.parse(currentPanel.fileSystem.getPathString(files[j])).getChild(0).name);
                                }
                                ArchivePath parsed = ArchivePath.parse(currentPanel.fileSystem.getPathString(capturedSelections[i].files[0]));
                                deleteTO = currentPanel.fileSystem.fromPath(parsed.name);

                                System.out.println("orginalTO: " + currentPanel.fileSystem.getPathString(deleteTO));

                                if (ArchiveCopyTask.isArchive(currentPanel, deleteTO))
                                {
                                    System.out.println("to delete: " + toDelete.toString());

                                    try
                                    {
                                        ExcludeListFilter filter = new ExcludeListFilter(capturedWorkspace, this, currentPanel, deleteTO);
                                        filter.excludedPrefixes = toDelete;

                                        try
                                        {
                                            filter.execute(capturedWorkspace, this);
                                        }
                                        finally
                                        {
                                            // Runs even when execute throws, so the filter is
                                            // always disposed; the exception then reaches the
                                            // outer catch and is printed.
                                            Disposer.disposeAll(filter);
                                        }
                                    }
                                    catch (Exception ex)
                                    {
                                        ex.printStackTrace();
                                    }
                                }
                                continue;
                            }

                            try
                            {
                                List entriesWithCases = null;
                                FileListBuilder listBuilder = new FileListBuilder();
                                // The file list is built by another task; this one polls every 100
                                // ms until it ends, then takes files from list 0 and directories
                                // from list 1.
                                Task3 createTask = listBuilder.createFileList(capturedWorkspace, this, currentPanel, files, entriesWithCases);

                                while (capturedWorkspace.isTaskRunning(createTask))
                                {
                                    ThreadUtils.sleep(100L);
                                }
                                List lists[] = listBuilder.unpackLists(this, createTask);
                                List files2Delete = lists[0];
                                List directories2Delete = lists[1];
                                // Progress is reported about 50 times: 230 files give an interval
                                // of 4, reported at 0, 4, 8 and so on. Fewer than 50 files give 0,
                                // which is raised to 1, so every file is reported and the modulo
                                // never divides by zero.
                                int interval = files2Delete.size() / 50;

                                if (interval == 0)
                                {
                                    interval = 1;
                                }

                                // All files are handled before any directory; an exception on one
                                // file is printed and the loop goes on.
                                for (int j = 0; j < files2Delete.size(); j++)
                                {
                                    try
                                    {
                                        FileEntry2 entry = (FileEntry2) files2Delete.get(j);

                                        if (j % interval == 0)
                                        {
                                            reportProgress(j, currentPanel.fileSystem.normalizePath(entry));
                                        }
                                        // Passing false lets confirmDelete prompt for this file
                                        // unless skipAll is set.
                                        boolean deleted = deleteOne(outer, capturedWorkspace, currentPanel, entry, false);

                                        if (isCancelled(outer))
                                        {
                                            // Returning inside the try still runs the finally
                                            // block, so panels are refreshed and failures shown
                                            // even after a cancel.
                                            return;
                                        }

                                        if (!deleted)
                                        {
                                            notDeleted.add(currentPanel.fileSystem.getPathString(entry));
                                        }
                                    }
                                    catch (Exception ex)
                                    {
                                        ex.printStackTrace();
                                    }
                                }
                                // URLs of directories actually deleted, used below to drop their
                                // entries from the cache.
                                List deletedDirectories = new ArrayList(directories2Delete.size() + 1);

                                for (int j = 0; j < directories2Delete.size(); j++)
                                {
                                    try
                                    {
                                        FileEntry2 entry = (FileEntry2) directories2Delete.get(j);
                                        // Passing true makes confirmDelete delete the directory
                                        // without any prompt.
                                        boolean deleted = deleteOne(outer, capturedWorkspace, currentPanel, entry, true);

                                        if (isCancelled(outer))
                                        {
                                            return;
                                        }

                                        if (deleted)
                                        {
                                            deletedDirectories.add(currentPanel.fileSystem.getUrl(entry));
                                        }

                                        System.out.println("\t DEL DIR:" + currentPanel.fileSystem.normalizePath(entry) + ": " + deleted);
                                    }
                                    catch (Exception ex)
                                    {
                                        // a directory that cannot be handled is skipped without notice
                                    }
                                }
                                ICache cache = CacheManager.getInstance();
                                String cacheKey = currentPanel.fileSystem.getCachePolicy().getLabel();
                                // Keys under this file system's cache label that match the deleted
                                // directory URLs are looked up and removed together.
                                String keys[] = cache.findKeys(cacheKey, deletedDirectories);
                                cache.removeKeys(cacheKey, keys);
                            }
                            catch (Exception ex)
                            {
                                ex.printStackTrace();
                            }
                        }
                    }
                    finally
                    {
                        // Acts on the panel of the last processed selection; its selection is
                        // reset only if it still shows the directory recorded before deleting.
                        if (currentPanel.fileSystem.getCurrentPath().equals(getCurrentPath(outer)))
                        {
                            currentPanel.resetSelection();
                            currentPanel.updateStatusAndSelection();
                        }
                        ICache cache = CacheManager.getInstance();
                        String cacheKey = currentPanel.fileSystem.getCachePolicy().getLabel();
                        // Stores null values under the recorded parent URL for this file system's
                        // cache label.
                        cache.put(cacheKey, getParentPath(outer), null, null);

                        if (currentPanel.fileSystem.getCurrentPath().equals(getCurrentPath(outer)))
                        {
                            currentPanel.refresh((byte) 3);
                        }

                        // The other panel is refreshed only if it is a different panel, still
                        // shows the directory it showed at the start, and that directory is the
                        // one where files were deleted.
                        if (capturedOtherPanel != null && capturedOtherPanel != currentPanel && capturedOtherPanel.fileSystem.getCurrentPath().equals(getOtherPath(outer)) && capturedOtherPanel.fileSystem.getCurrentPath().equals(getCurrentPath(outer)))
                        {
                            capturedOtherPanel.refresh((byte) 3);
                        }

                        // Failed files are listed in one dialog after all selections, not in one
                        // dialog per failure.
                        if (notDeleted.size() > 0)
                        {
                            capturedWorkspace.showDialog(new MessageListPanel(), Messages2.getString("error"), new Object[] { Messages2.getString("title.window.no.delete.file.and.directory"), notDeleted }, 0, 1, 1);
                        }
                    }
                }

                // Unregisters the panels registered at the start of run; only the other panel's
                // unregistration has its failures caught and printed.
                public final void onStop()
                {
                    for (int i = 0; i < capturedSelections.length; i++)
                    {
                        currentPanel = capturedSelections[i].tab;
                        capturedWorkspace.unregisterPanel(this, (FileObject2) currentPanel);
                    }

                    try
                    {
                        if (capturedOtherPanel != null)
                        {
                            capturedWorkspace.unregisterPanel(this, (FileObject2) capturedOtherPanel);
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }

                public final void onStart()
                {
                    onStop();
                }
            };
            // The task runs through the workspace; this method does not wait for it.
            workspace.addToolWindow((Task3) task);
        }
        return 0;
    }

    public final int execute(WorkspaceController workspace, int shortCut, KeyEvent event, KeyStroke stroke, Object userObject) throws Exception
    {
        // Both flags are cleared on each invocation so that a skip-all or cancel from an earlier
        // deletion does not carry over.
        cancelled = false;
        skipAll = false;
        dialog.size = new Dimension(480, 70);

        try
        {
            FileManagerPanel panel = (FileManagerPanel) workspace.getActivePanel();
            // The secondary panel is used only when it is a file panel; otherwise it is null and
            // no second panel is refreshed.
            FileManagerPanel panel2 = workspace.getSecondaryPanel() instanceof FileManagerPanel ? (FileManagerPanel) workspace.getSecondaryPanel() : null;

            FileEntry2 entries[] = panel.getSelectedEntries();

            // Nothing is done when nothing is selected, or when the only selected entry is the
            // parent entry.
            if (entries.length == 0 || (entries.length == 1 && panel.isParentEntry(entries[0])))
            {
                System.out.println("ERROR DELETING FILES: " + entries.length + ": " + panel.isParentSelected());
                return 0;
            }
            ItemSelection selections[] = new ItemSelection[1];
            selections[0] = new ItemSelection(panel, entries);

            return deleteSelected(workspace, selections, panel2, true);
        }
        catch (Exception ex)
        {
            // Any exception while collecting the selection is printed and the method returns 0.
            ex.printStackTrace();
        }
        return 0;
    }

    public final void release()
    {
    }

    public final void dispose()
    {
    }

    public final void finalize() throws Throwable
    {
        super.finalize();
    }

    public final void setTarget(Object event)
    {
    }

    /**
     * With location true, or once skipAll is set, the entry is deleted without asking. Otherwise
     * an answer of 8192 returns true without deleting, so the entry is not reported as failed. An
     * answer of 16 sets skipAll and deletes this entry. An answer of 4 sets cancelled and returns
     * true without deleting. Any other answer falls through and deletes the entry.
     */
    private boolean confirmDelete(WorkspaceController workspace, FileManagerPanel panel, FileEntry2 entry, boolean location)
    {
        if (!location && !skipAll)
        {
            DialogResult result = workspace.showDialog(dialog, confirmTitle, new Object[] { new StringBuffer(String.valueOf(confirmPrefix)).append(panel.fileSystem.getUrl(entry)).toString() }, 0, 270356, 262144);

            if (result.index == 8192)
            {
                return true;
            }

            if (result.index == 16)
            {
                skipAll = true;
            }

            if (result.index == 4)
            {
                cancelled = true;
                return true;
            }
        }

        System.out.println("DELETE.FILE: " + panel.fileSystem.getPathString(entry));
        // The result is the file system's own success flag; false makes the caller list the file
        // as not deleted.
        return panel.fileSystem.deleteFile(entry);
    }

    /**
     * These static accessors are how the inner task reads and writes the action's fields through
     * its captured outer reference.
     */
    public static final String getCurrentPath(DeleteFilesAction action)
    {
        return action.currentPath;
    }

    public static final String getParentPath(DeleteFilesAction action)
    {
        return action.parentPath;
    }

    public static final String getOtherPath(DeleteFilesAction action)
    {
        return action.otherPath;
    }

    public static final void setParentPath(DeleteFilesAction action, String path)
    {
        action.parentPath = path;
    }

    public static final void setCurrentPath(DeleteFilesAction action, String path)
    {
        action.currentPath = path;
    }

    public static final void setOtherPath(DeleteFilesAction action, String path)
    {
        action.otherPath = path;
    }

    /**
     * Delegates to the private confirmDelete so that the inner task can call it.
     */
    public static final boolean deleteOne(DeleteFilesAction action, WorkspaceController workspace, FileManagerPanel panel, FileEntry2 entry, boolean location)
    {
        return action.confirmDelete(workspace, panel, entry, location);
    }

    public static final boolean isCancelled(DeleteFilesAction action)
    {
        return action.cancelled;
    }
}
