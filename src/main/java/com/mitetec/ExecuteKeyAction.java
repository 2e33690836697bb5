/*
 * Key command that takes the active panel's tab position from the controller. When that position
 * is usable, it passes the controller to the selected tab on the active side through setInput.
 * execute returns 0 in every case, and the other lifecycle methods do nothing.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class ExecuteKeyAction implements com.mitetec.Command {

    public final void onEnter() {}

    public final int execute(com.mitetec.WorkspaceController controller, int vkCode, final KeyEvent e, final KeyStroke accelerator, final Object data)
     throws Exception {
       final int[] info = controller.findTabPosition(controller.getActivePanel());
       // A null result, or 0 in the second element, leaves the tab untouched.
       if (info != null && info[1] != 0) {
           final MaximizableWindow tab = controller.getSelectedTab(controller.getActiveSide());
           tab.setInput(controller);
       }
       return 0;
    }

    public final void dispose() {}

    public final void finalize()	throws Throwable {
        super.finalize();
    }

    public final void setTarget(final Object context) {}
}
