/*
 * Key command whose execute passes the active panel to the controller's keyManager.isSelected. It
 * discards the result and returns 0. Its other lifecycle methods do nothing.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class RefreshKeyAction implements com.mitetec.Command {

    public final void onEnter() {}

    public final int execute(com.mitetec.WorkspaceController controller, int vkCode, final KeyEvent e, final KeyStroke accelerator, final Object data)
     throws Exception {
        controller.keyManager.isSelected(controller.getActivePanel());
        return 0;
    }

    public final void dispose() {}

    public final void finalize()	throws Throwable {
        super.finalize();
    }

    public final void setTarget(final Object context) {}
}
