/*
 * Command that opens the list view of the active editor panel; its setup and cleanup methods do
 * nothing.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class EditorKeyHandler
implements Command {
    public final void setTarget(Object object) {
    }

    public final void clear() {
    }

    public final void dispose() {
    }

    public final int execute(WorkspaceController workspaceController, int n, KeyEvent keyEvent, KeyStroke keyStroke, Object object) throws Exception {
        // The cast assumes the active panel is a FileEditorPanel; any other panel type throws
        // ClassCastException to the caller.
        FileEditorPanel editorPanel = (FileEditorPanel)workspaceController.getActivePanel();
        editorPanel.showList();
        return 0;
    }

    public final void finalize() throws Throwable {
        super.finalize();
    }
}
