package com.mitetec;

import java.io.InputStream;

/**
 * show preview for file
 */
public final class PreviewCommand extends AbstractMenuAction {

    public final void register(final WorkspaceController context, final MenuManager menu, final String id, final String param, final Object data) {
        final FileManagerPanel panel = (FileManagerPanel) context.getActivePanel();
        final FileEntry2 entry = panel.getSelectedEntry();

        final Task3 task = new Task3() {
            private final WorkspaceController capturedWorkspace = context;
            private final FileManagerPanel capturedPanel = panel;
            private final FileEntry2 capturedEntry = entry;

            public final void run() {

                try {
                    capturedWorkspace.registerPanel(this, (FileObject2) capturedPanel);
                    setProgressFlag(true);

                    reportProgress(99, Messages2.getString("menu.preview.picture") + " " + capturedPanel.fileSystem.nameOf(capturedEntry));

                    final AbstractPlugin plugin = capturedPanel.fileSystem.openPlugin();
                    try {
                        final TempFileHandle swapFile;
                        InputStream in = null;
                        if (capturedPanel.fileSystem.getFileSystemType().equals("local") && !ChainUtils.isFolder(capturedEntry)) {
                            swapFile = new TempFileHandle(capturedPanel.fileSystem.pathOf(capturedEntry), capturedPanel.fileSystem.pathOf(capturedEntry));
                        } else {
                            swapFile = new TempFileHandle(capturedPanel.fileSystem.nameOf(capturedEntry),
                                    in = capturedPanel.fileSystem.openEntry(capturedEntry, plugin), capturedEntry.getName());
                        }
                        try {
                            ContextMenuBuilder.showViewer(capturedWorkspace, capturedPanel, swapFile);
                        }
                        finally {
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (Exception e) {
                                    // empty
                                }
                            }
                        }
                    } catch (Exception e) {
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
        context.runBackground(task, true);
    }

    public final void release() {
    }
}
