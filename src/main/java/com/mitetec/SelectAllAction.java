/*
 * Command that marks every directory row of the active file panel as selected, then refreshes the
 * panel's status and table when at least one row was marked.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class SelectAllAction implements Command {
   public final void reset() {
   }
   public final void dispose() {
   }
   public final int execute(WorkspaceController controller, int modifiers, KeyEvent sourceEvent, KeyStroke trigger, Object source) throws Exception {
      FileManagerPanel panel = (FileManagerPanel) controller.getActivePanel();
      int startIndex = 0;
      try {
         // Outside the root the first row is skipped; if the root check throws, the scan starts at
         // row 0.
         if (!panel.isAtRoot()) {
            startIndex = 1;
         }
      } catch (Exception ignored) {
      }
      boolean[] selectedRows = panel.selectedRows;
      int itemCount = 0;
      FileEntry2 entry = null;
      for (int i = startIndex; i < selectedRows.length; i++) {
         // Rows that are not directories keep their state, and directories that were already
         // selected are counted again.
         if ((entry = panel.getEntry(i)).isDirectory()) {
            selectedRows[i] = true;
            itemCount++;
         }
      }
      if (itemCount > 0) {
         panel.updateStatusAndSelection();
         panel.repaintTable();
      }
      return 0;
   }
   public final void finalize() throws Throwable {
      super.finalize();
   }
   public final void setTarget(Object aParameter) {
   }
}
