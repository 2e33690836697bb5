/*
 * Command whose execute resets the active file panel's selection, then refreshes its status and
 * selection, and returns 0; clear, dispose and setTarget do nothing.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class KeyActionHandler2 implements Command {
    public final void clear() {
    }

    public final void dispose() {
    }

    public final int execute(WorkspaceController controller, int shortcut, KeyEvent event, KeyStroke stroke, Object userData) throws Exception {
        // Any active panel that is not a FileManagerPanel makes this cast throw
        // ClassCastException.
        FileManagerPanel dir = (FileManagerPanel) controller.getActivePanel();
        dir.resetSelection();
        dir.updateStatusAndSelection();
        return 0;
    }

    public final void finalize() throws Throwable {
        super.finalize();
    }

    public final void setTarget(Object data) {
    }
}
