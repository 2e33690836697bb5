/*
 * Opens a viewer for the entry selected in the active file panel, as a Task3 passed to
 * addToolWindow. The task registers itself against the panel, reports progress, and gives
 * ContextMenuBuilder.showViewer a TempFileHandle. Local non-folder entries are passed by path; any
 * other entry is opened as a stream through the file system's stream factory. Finally blocks close
 * the stream, close the factory and unregister the task.
 */
package com.mitetec;

import java.io.InputStream;

/**
 * show preview for file
 */
public final class PreviewCommand extends AbstractMenuAction {

    public final void register(final WorkspaceController context, final MenuManager menu, final String id, final String param, final Object data) {
        // The active panel must be a FileManagerPanel. The entry is captured when the command is
        // invoked, not when the task runs.
        final FileManagerPanel panel = (FileManagerPanel) context.getActivePanel();
        final FileEntry2 entry = panel.getSelectedEntry();

        final Task3 task = new Task3() {
            private final WorkspaceController capturedWorkspace = context;
            private final FileManagerPanel capturedPanel = panel;
            private final FileEntry2 capturedEntry = entry;

            public final void run() {

                try {
                    // The unregisterAll call in the outer finally pairs with this one, so it runs
                    // even if opening or viewing throws.
                    capturedWorkspace.registerPanel(this, (FileObject2) capturedPanel);
                    setProgressFlag(true);

                    reportProgress(99, Messages2.getString("menu.preview.picture") + " " + capturedPanel.fileSystem.getDisplayName(capturedEntry));

                    // The factory is created in both cases and closed in the finally below, even
                    // when the local path branch never uses it.
                    final AbstractPlugin plugin = capturedPanel.fileSystem.createStreamFactory();
                    try {
                        final TempFileHandle swapFile;
                        InputStream in = null;
                        // A local non-folder entry gets its path as both handle arguments and
                        // opens no stream. Otherwise the stream is assigned to in inline, so the
                        // inner finally can close it.
                        if (capturedPanel.fileSystem.getProtocol().equals("local") && !ChainUtils.isFolder(capturedEntry)) {
                            swapFile = new TempFileHandle(capturedPanel.fileSystem.getPathString(capturedEntry), capturedPanel.fileSystem.getPathString(capturedEntry));
                        } else {
                            swapFile = new TempFileHandle(capturedPanel.fileSystem.getDisplayName(capturedEntry),
                                    in = capturedPanel.fileSystem.openInputStream(capturedEntry, plugin), capturedEntry.getName());
                        }
                        try {
                            ContextMenuBuilder.showViewer(capturedWorkspace, capturedPanel, swapFile);
                        }
                        finally {
                            if (in != null) {
                                try {
                                    // Runs after showViewer returns or throws; any close error is
                                    // ignored.
                                    in.close();
                                } catch (Exception e) {
                                    // empty
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Errors from opening or viewing are only printed, and the task still
                        // unregisters normally.
                        e.printStackTrace();
                    } finally {
                        try {
                            plugin.close();
                        } catch (Exception e) {
                            // empty
                        }
                    }
                } finally {
                    capturedWorkspace.unregisterAll(this);
                }
            }
        };
        context.addToolWindow(task, true);
    }

    /**
     * Holds nothing to release, so it does nothing.
     */
    public final void releaseResources() {
    }
}
