package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class EditorKeyHandler
implements Command {
    public final void onEvent(Object object) {
    }

    public final void clear() {
    }

    public final void dispose() {
    }

    public final int handleKey(WorkspaceController workspaceController, int n, KeyEvent keyEvent, KeyStroke keyStroke, Object object) throws Exception {
        EditorPanel editorPanel = (EditorPanel)workspaceController.getActivePanel();
        editorPanel.execute();
        return 0;
    }

    public final void finalize() throws Throwable {
        super.finalize();
    }
}
