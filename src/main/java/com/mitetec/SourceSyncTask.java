/*
 * Extracts an entry selected in a file panel into a target directory as a task. The constructor
 * chooses the route: if the entry's type has bit 8 set and ArchiveEntry.detect recognises its
 * first 16 bytes, run hands the work to that loader; otherwise the children are listed up front
 * and run extracts them with an ArchiveExtractor. The panel's path and URL are captured at
 * construction, and onStart, also reached through onStop, uses them to refresh panels still at
 * that place.
 */
package com.mitetec;

import java.io.InputStream;
import java.util.Arrays;

import javax.swing.SwingUtilities;

public class SourceSyncTask extends Task3 {
    private String serverName = "";
    private String remotePath = "";
    private ArchiveEntry loader = null;
    private String sourcePath = null;
    private FileEntry2 rootItem = null;
    private FileEntry2[] childItems = null;
    private FileManagerPanel model = null;
    private WorkspaceController context = null;
    private StreamFilter statusListener = null;

    public SourceSyncTask(WorkspaceController controller, FileManagerPanel source, FileEntry2 selected,
        String directory)
                        throws Exception {
        super();
        this.context = controller;
        this.model = source;
        this.rootItem = selected;
        // TextUtils.replaceLast converts the directory's separators to the ones the panel's file
        // system uses.
        this.sourcePath = normalizePath(source, directory);


        FileAccess access = model.fileSystem;
        String base = access.getLocationPath(this.rootItem);
        if ((rootItem.getType() & 8) == 8) {

            // ArchiveEntry.detect chooses a loader from these 16 bytes; null means no loader was
            // found.
            byte[] initialBytes = IoUtils.readFirstBytes(base, 16);

            loader = ArchiveEntry.detect(this, initialBytes, base, sourcePath);
            if (loader != null) {
                try {
                    // The target directory is created ahead of time on this route, and a failure
                    // here is ignored.
                    this.model.fileSystem.createEntry(this.model.fileSystem.fromPath(sourcePath), true);
                } catch (Exception e) {
                }
            }
        }

        if (loader == null) {

            // Each child becomes a new instance of the file system's entry class. The entries must
            // be ArchiveEntry2 and that class must fit LocalFileEntry, or construction fails.
            Object[] entries = access.listChildObjects(rootItem, (byte) 8);
            childItems = new FileEntry2[entries.length];
            for (int i = 0; i < entries.length; i++) {
                childItems[i] = (FileEntry2)access.getEntryClass()
                                                      .newInstance();
                ArchivePath.writeEntry((LocalFileEntry)childItems[i], base, (ArchiveEntry2)entries[i]);
            }
        }
        
        // Captured now so that onStart can compare against where the panel was when the task was
        // created.
        this.serverName = this.model.fileSystem.getCurrentPath();
        this.remotePath = this.model.fileSystem.getUrl(this.model.fileSystem.getCurrentDirectory());
    }

    private String normalizePath(final FileManagerPanel source, final String filename) {
        return ((source.fileSystem.getSeparator().equals("\\") == true)
        ? TextUtils.replaceLast(filename, "/", "\\")
            : TextUtils.replaceLast(filename, "\\", "/"));
    }

    public final int getPriority() {
        return 5;
    }

    public final void run() {
        // Registers the task against the panel before any work starts; onStart undoes this with
        // unregisterAll.
        context.registerPanel(this, (FileObject2)model);
        if (loader == null) {
            try {
                // The directory is created here because the constructor creates it only on the
                // loader route.
                model.fileSystem.createEntry(model.fileSystem.fromPath(sourcePath), true);
                // Mode 9, the default target and a "*" glob at sourcePath; the overrides send
                // stream filtering through statusListener when one is set and fall back to the
                // extractor's own behaviour otherwise.
                new ArchiveExtractor(model, model, childItems,
                    9, TaskDefaults.createDefaultTarget(),
                    new GlobFilter("*", sourcePath)) {
                        
                    public final boolean isStreamFiltered() {
                        if (getStatusListener(SourceSyncTask.this) != null) {
                            return (getStatusListener(SourceSyncTask.this).isEnabled());
                        } else {
                            return (super.isStreamFiltered());
                        }
                    }

                    public final InputStream filterStream(InputStream in)
                                                  throws Exception {
                        if (getStatusListener(SourceSyncTask.this) != null) {
                            return (getStatusListener(SourceSyncTask.this).filter(in));
                        } else {
                            return (super.filterStream(in));
                        }
                    }
                }.execute(context, this);
                // After extraction, the cache keys under the connection label that match
                // sourcePath are removed.
                String connection = model.fileSystem.getCachePolicy()
                                                   .getLabel();
                CacheManager.getInstance().removeKeys(connection, CacheManager.getInstance()
                                                                    .findKeys(
                                                                              connection,
                                    Arrays.asList(
                                        new String[] {
                                            sourcePath
                                        })
                                    ));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            loader.unpack();
        }
    }

    public boolean isParallel() {
        return false;
    }

    public final void onStop() {
        // Stopping runs the same finishing work as starting.
        onStart();
    }

    public final void onStart() {
        // The runnable keeps its own references, so a later onDetach that clears the fields does
        // not affect it.
        final FileManagerPanel _model = model;
        FileManagerPanel _browser = null;
        try {
            // If reading the secondary panel fails, it stays null and its refresh is skipped.
            if (context.getSecondaryPanel() instanceof FileManagerPanel)
            _browser = (FileManagerPanel)context.getSecondaryPanel();
        } catch (Exception e) {
        }
                
        final FileManagerPanel browser = _browser;
        // A subclass that reports itself parallel skips the whole UI refresh.
        if (isParallel() == false) {
            SwingUtilities.invokeLater(new Runnable() {
                    private final FileManagerPanel secondary = browser;
                    private final FileManagerPanel panel = _model;
                    
                    public final void run() {
                        try {
                                // Runs on the Swing event thread and refreshes only panels still
                                // at the path captured in the constructor.
                                if ((secondary != null) && secondary.fileSystem.getCurrentPath().equals(serverName)) {
                                    secondary.refresh((byte) 3);
                                }
                    
                            // Stores null entries for remotePath under the connection label before
                            // the main panel is refreshed.
                            CacheManager.getInstance().put(
                            panel.fileSystem.getCachePolicy()
                                                      .getLabel(), remotePath, null, null);
                            
                                if (panel.fileSystem.getCurrentPath().equals(serverName)) {
                                panel
                                    .resetSelection();
                                panel
                                    .updateStatusAndSelection();
                                panel.refresh((byte) 3);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
        }
        
        // Runs at once rather than on the event thread, so it can come before the queued refresh.
        context.unregisterAll((Object) this);
    }
    
    /**
     * run and onStart use both fields, so this must be called after them.
     */
    public final void onDetach() {
        model = null;
        context = null;
    }

    public final void setStatusListener(StreamFilter statusListener) {
        this.statusListener = statusListener;
    }

    private static final StreamFilter getStatusListener(SourceSyncTask unpackTask) {
        return (unpackTask.statusListener);
    }

    private static final String getServerName(SourceSyncTask unpackTask) {
        return (unpackTask.serverName);
    }

    private static final String getRemotePath(SourceSyncTask unpackTask) {
        return (unpackTask.remotePath);
    }
}
