/*
 * Command that asks for a file pattern and selects or deselects the active panel's rows whose
 * names match it, depending on the mode set through setTarget. The new state is written straight
 * into the panel's selectedRows array, and the status and table are refreshed only when some row
 * changed.
 */
package com.mitetec;

import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.KeyStroke;

public final class SelectByFilterAction implements Command {
   public static final int SELECT_MODE = 1;
   public static final int FILTER_FLAGS = 4;
   /**
    * SELECT_MODE selects and any other value deselects; setTarget must pass an Integer, since it
    * is cast without a check.
    */
   private Integer mode = new Integer(SELECT_MODE);
   public final void setTarget(Object parameter) {
      mode = (Integer) parameter;
   }
   public final int execute(WorkspaceController controller, int modifiers, KeyEvent sourceEvent, KeyStroke trigger, Object source) throws Exception {
      String title = Messages2.getString("specify.file.pattern"); //$NON-NLS-1$
      FileManagerPanel panel = (FileManagerPanel) controller.getActivePanel();
      String dialogTitle = mode.intValue() == SELECT_MODE ? Messages2.getString("title.window.select.by.filter") : Messages2.getString("title.window.deselect.by.filter");
      DialogPanel selectField = new DialogPanel();
      DialogResult result = controller.showDialog(selectField, dialogTitle, new Object[] {title, "*", null}, 4, 5);
      // The command stops unless the dialog result has index 1 and a non-empty value.
      if ((result.index != 1) || result.isEmpty()) {
         return 0;
      }
      int startIndex = 0;
      try {
         // Outside the root the first row is left alone; if the root check throws, rows are
         // scanned from 0.
         if (!panel.isAtRoot()) {
            startIndex = 1;
         }
      } catch (Exception ignored) {
      }
      List filterList = RegexUtil.parseCaseInsensitiveGlobList(result.value.toString());
      int itemCount = 0;
      boolean[] selectedRows = panel.selectedRows;
      FileEntry2 entry = null;
      boolean selected = mode.intValue() == SELECT_MODE;
      for (int i = startIndex; i < selectedRows.length; i++) {
         // Rows already in the target state are skipped before their name is matched. For example,
         // in select mode with "*.txt", an unselected a.txt row becomes selected and the count
         // becomes 1.
         if (selectedRows[i] != selected && (RegexUtil.findExactMatch(filterList, (entry = panel.getEntry(i)).getName()) != null)) {
            selectedRows[i] = selected;
            itemCount++;
         }
      }
      if (itemCount > 0) {
         panel.updateStatusAndSelection();
         panel.repaintTable();
      }
      return 0;
   }
   public final void reset() {
   }
   public final void dispose() {
   }
   public final void finalize() throws Throwable {
      super.finalize();
   }
}
