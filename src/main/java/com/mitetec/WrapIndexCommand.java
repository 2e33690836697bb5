/*
 * Moves the active file panel's selection one row down, wrapping from the last row back to the
 * first.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class WrapIndexCommand implements Command
{
public final int execute(WorkspaceController controller, int code, KeyEvent event, KeyStroke stroke, Object argument) throws Exception
{
 FileManagerPanel panel = (FileManagerPanel)controller.getActivePanel();
 // With 5 entries, row 4 goes to 0 and row 2 goes to 3. The active panel must be a
 // FileManagerPanel, or the cast above throws.
 if (panel.getSelectedRow() == panel.getEntryCount() - 1) {
   panel.selectRow(0);
 } else {
   panel.selectRow(panel.getSelectedRow() + 1);
 } 
 return 0;
}

public final void release()
{
}

public final void dispose()
{
}

public final void setTarget(Object argument)
{
}

public final void finalize() throws Throwable
{
 super.finalize();
}
}
