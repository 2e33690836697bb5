/*
 * Command that moves the active file panel's selection up one row, wrapping from the first row to
 * the last.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class DecrementKeyAction implements Command {

  public final int execute(
    WorkspaceController workspaceController,
    int keyCode,
    KeyEvent event,
    KeyStroke keyStroke,
    Object param
  ) throws Exception {
    final FileManagerPanel list;
    // The active panel is cast to FileManagerPanel, so any other panel type throws
    // ClassCastException; row 0 wraps to getEntryCount() - 1.
    if ((list = (FileManagerPanel)workspaceController.getActivePanel()).getSelectedRow() == 0) {
      list.selectRow(list.getEntryCount() - 1);
    } else {
      list.selectRow(list.getSelectedRow() - 1);
    }
    return 0;
  }

  public final void reset() {}

  public final void dispose() {}

  public final void finalize() throws Throwable {
    super.finalize();
  }

  public final void setTarget(Object o) {
    return;
  }
}
