package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Command that selects the last row of the active file manager panel.
 */
public final class PreviousIndexAction implements Command
{
    /** {@inheritDoc} */
    public final int execute(WorkspaceController wc, int eventType, KeyEvent keyEvent,
            KeyStroke keyStroke, Object state) throws Exception
    {
        // Retrieve the active file browser panel
        var currentFileList = (FileManagerPanel) wc.getActivePanel();
        // The active panel must be a FileManagerPanel or ClassCastException propagates. With no
        // entries this passes -1 to selectRow.
        currentFileList.selectRow(currentFileList.getEntryCount() - 1);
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
