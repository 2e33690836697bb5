/*
 * Inverts the selection of every directory row in the active panel, which must be a
 * FileManagerPanel, then updates the status and repaints if any row changed.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class ToggleSelectionKeyAction implements Command {

    public final void detach() {
    }

    public final void dispose() {
    }

    public final int execute(WorkspaceController controller, int type, KeyEvent event, KeyStroke stroke, Object target)
                        throws Exception {
        FileManagerPanel panel = (FileManagerPanel)controller.getActivePanel();

        int nonSelectableOffset = 0;

        try {
            // Below the root, row 0 is left untouched; if the check throws, every row is
            // considered.
            if (panel.isAtRoot() == false)
                nonSelectableOffset = 1;
        } catch (Exception e) {
        }
        
        // Edits the panel's own array in place: for rows [first, dir, file, dir] below the root,
        // rows 1 and 3 flip and count becomes 2.
        boolean[] selected = panel.selectedRows;
        int count = 0;
        for (int i = nonSelectableOffset; i < selected.length; i++) {
            if (panel.getEntry(i).isDirectory()) {
                selected[i] = !selected[i];
                count++;
            }
        }
        if (count > 0) {
            panel.updateStatusAndSelection();
            panel.repaintTable();
        }
        
        return 0;
    }

    public final void setTarget(Object obj) {
    }

    public final void finalize() throws Throwable {
        super.finalize();
    }
}
