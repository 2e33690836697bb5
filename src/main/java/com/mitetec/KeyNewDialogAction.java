/*
 * On a key press, opens a CountingTask tool window for the selected row when the active panel's
 * selected entry is a directory and the parent entry is not selected. In every case it then hands
 * the same key event to a new ItemAdvanceAction and returns 0.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class KeyNewDialogAction extends AbstractMenuAction
{
  public final void setTarget(Object parent)
  {
  }
  
  public final int execute(WorkspaceController workspace, int keyType, KeyEvent keyEvent, KeyStroke keyStroke, Object leftPanel)
    throws Exception
  {
    FileManagerPanel panel = (FileManagerPanel)workspace.getActivePanel();
    FileEntry2 entry = panel.getSelectedEntry();
    if ((entry.isDirectory()) && (panel.isParentSelected() != true)) {
      CountingTask task = new CountingTask(workspace, panel, ((FileManagerPanel)workspace.getActivePanel()).getSelectedRow());
      
      workspace.addToolWindow(task);
    }
    ItemAdvanceAction advanceAction = new ItemAdvanceAction();
    advanceAction.execute(workspace, keyType, keyEvent, keyStroke, leftPanel);
    return 0;
  }
  
  public final void releaseResources()
  {
  }
}
