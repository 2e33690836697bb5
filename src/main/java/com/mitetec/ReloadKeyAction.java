package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Command that refreshes the selected entries of the active virtual folder
 * browser and then saves its entries.
 */
public final class ReloadKeyAction implements Command
{
    /** {@inheritDoc} */
    public final int execute(WorkspaceController wc, int eventType, KeyEvent keyEvent, KeyStroke keyStroke, Object state) throws Exception
    {
        // Refresh and save the current panel
        var currentFileList = (VirtualFolderBrowser) wc.getActivePanel();
        // The active panel must be a VirtualFolderBrowser. Entries are refreshed before saving so
        // the saved state includes the refresh.
        currentFileList.refreshEntries(currentFileList.getSelectedEntries());
        currentFileList.saveEntries();
        return 0;
    }

    /** {@inheritDoc} */
    public final void reset()
    {
        // No state to reset
    }

    /** {@inheritDoc} */
    public final void dispose()
    {
        // No resources to release
    }

    public final void finalize() throws Throwable
    {
        super.finalize();
    }

    public final void setTarget(Object state)
    {
        // No state to persist
    }
}
