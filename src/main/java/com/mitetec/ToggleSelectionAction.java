/*
 * Inverts the selection of every file row in the active file panel and leaves directory rows
 * unchanged. It updates the status and repaints only if at least one row was toggled.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class ToggleSelectionAction
    implements Command {

  public final void reset() {
  }

  public final void dispose() {
  }

  public final int execute(WorkspaceController context, int actionType, KeyEvent event, KeyStroke keyStroke, Object panel) throws
      Exception {
    FileManagerPanel p = (FileManagerPanel) context.getActivePanel();

    // Outside the root, row 0 is left out of the toggle. If isAtRoot throws, toggling starts at
    // row 0.
    int firstRow = 0;
    try {
      if (!p.isAtRoot()) {
        firstRow = 1;
      }
    }
    catch (Exception exent) {
    }
    // The panel's own array is changed in place, so no copy needs to be written back.
    boolean[] selection = p.selectedRows;
    int toggles = 0;
    for (int i = firstRow; i < selection.length; i++) {
      if (p.getEntry(i).isFile()) {
        selection[i] = !selection[i];
        toggles++;
      }
    }
    if (toggles > 0) {
      p.updateStatusAndSelection();
      p.repaintTable();
    }
    return 0;
  }

  public final void finalize() throws Throwable {
    super.finalize();
  }

  public final void setTarget(Object actionContext) {
  }


}
