package com.mitetec;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipInputStream;

/**
 * Background warm-up run after startup.
 * <p>
 * After a delay it removes the left and right docks, touches the files of the
 * local disks listed by the active file manager panel and creates a few
 * UI components once.
 * </p>
 */
public final class StartupTask
{

    /**
     * Constructs a new StartupTask.
     *
     * @param appContext    main application context (used for background thread)
     */
    public StartupTask(WorkspaceController appContext)
    {
        this.context = appContext;
        // The active panel is captured once here and must be a FileManagerPanel, otherwise the
        // constructor throws ClassCastException.
        this.tableView = (FileManagerPanel) appContext.getActivePanel();
    }

    /**
     * Schedules the warm-up through the application context.
     */
    public final void startBackgroundLoad()
    {
        context.runLater(new Runnable()
        {
            public final void run()
            {
                // Any exception in this block ends the whole warm-up silently, skipping the steps
                // after it.
                try
                {
                    // Waits 2300 ms (2.3 s) before starting.
                    ThreadUtils.sleep(2300L);

                    // Remove the left and right dock panels
                    contextOf(StartupTask.this).showRecentFolders();
                    contextOf(StartupTask.this).showRecentFiles();

                    // Try opening "./ok" as a zip stream; failures are ignored
                    try
                    {
                        new ZipInputStream(new FileInputStream(new File("./ok")));
                    }
                    catch (Exception e)
                    {
                        // Ignored
                    }
                    // Built only for what construction does; the object is discarded at once.
                    new FileOpenCommand();
                    // List the drives and touch their file metadata
                    final var selectedDrives = tableOf(StartupTask.this).getDrives();
                    for (var i = 0; i < selectedDrives.length; i++)
                    {
                        // Process local disks only
                        if (selectedDrives[i].isLocalDisk())
                        {
                            // A failure ends the loop for this drive only, so the remaining
                            // entries of that drive are skipped.
                            try
                            {
                                // Read size and last-modified of each entry
                                final var fileEntries = tableOf(StartupTask.this).fileSystem.
                                        listChildObjects(selectedDrives[i].file, (byte) 3);
                                for (var e = 0; e < fileEntries.length; e++)
                                {
                                    // Each listed object must be a java.io.File, or the cast ends
                                    // this drive's loop.
                                    var f = (File) fileEntries[e];
                                    // The results are discarded; only the metadata reads matter.
                                    f.length(); f.lastModified();
                                }
                            }
                            catch (Exception ignored)
                            {
                                // Skip drives that cannot be accessed
                            }
                        }
                    }
                    // Final GUI components: dialog panel, warning panel, info panel, dialog options
                    new DialogPanel();
                    new WarningPanel();
                    new InfoPanelComponent();
                    new DefaultDialogOptions();
                }
                catch (Exception e)
                {
                    // Ignored
                }
            }
        });
    }

    /**
     * Static accessors let the anonymous Runnable reach the outer task's fields.
     */
    public static final WorkspaceController contextOf(StartupTask startupTask)
    {
        return startupTask.context;
    }

    public static final FileManagerPanel tableOf(StartupTask startupTask)
    {
        return startupTask.tableView;
    }

    /** Main application context. */
    private final WorkspaceController context;

    /** Main table view for file system access. */
    private final FileManagerPanel tableView;
}
