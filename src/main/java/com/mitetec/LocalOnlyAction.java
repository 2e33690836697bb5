/*
 * Menu handler that runs a FileOpenCommand bound to Enter and is always available.
 */
package com.mitetec;

import javax.swing.KeyStroke;

public final class LocalOnlyAction implements MenuActionHandler {

    public final void onFullscreenChanged(boolean fullScreen) {


    }

    public final void register(WorkspaceController workspaceController, MenuManager menuManager, String uid, String text, Object iface) throws Exception {
        // Key code 10 is VK_ENTER with no modifiers; the last argument is true whenever the active
        // panel is not "local".
        workspaceController.runActionWithStroke(new FileOpenCommand(), 100, KeyStroke.getKeyStroke(10, 0), !workspaceController.getActivePanel().equals("local"));
    }

    public final void updateMenuText(WorkspaceController workspaceController, MenuManager menuManager, String uid, Object iface) throws Exception {

    }

    public final boolean isAvailable() {
        return true;
    }

}
