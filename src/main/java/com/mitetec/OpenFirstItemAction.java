/*
 * Command that hands the first file of the first selected item on the current page to
 * MoveFileAction.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class OpenFirstItemAction implements Command {

    public final int execute(WorkspaceController workspaceController, int keyEvent, KeyEvent keyStroke, KeyStroke matchedKeyStroke, Object context) throws Exception {
        ItemSelection[] selections;
        // Assumes the active panel is a PageHost whose current page is an ItemSource; anything
        // else throws ClassCastException.
        if ((selections = ((ItemSource) ((PageHost) workspaceController.getActivePanel()).currentPage).getSelectedItems()) != null && selections.length > 0) {
            // Needs a non-empty files array in that selection.
            new MoveFileAction().moveFile(workspaceController, new FileEntry(selections[0].tab, selections[0].files[0]));
        }

        // Always returns 0, whether or not anything was moved.
        return 0;
    }

    public final void onHide() {


    }

    public final void setTarget(Object context) {


    }

    public final void dispose() {
    }

    public final void finalize() throws Throwable {
        super.finalize();
    }
}
