/*
 * Watches key and mouse events and resets the workspace layout after a 30-second window passes
 * with no input.
 */
package com.mitetec;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;

public final class IdleMonitor implements ToolWindow, AWTEventListener {

    private static IdleMonitor instance = null;

    private boolean idle = false;

    public IdleMonitor() {
        // The mask 24 is KEY_EVENT_MASK (8) plus MOUSE_EVENT_MASK (16).
        Toolkit.getDefaultToolkit().addAWTEventListener(this, 24L);

        instance = this;
    }

    public static final void uninstall() {
        Toolkit.getDefaultToolkit().removeAWTEventListener(instance);
    }

    public final void run() {
        this.idle = true;

        while (true) {
            ThreadUtils.sleep(30000L);
            if (this.idle) {
                WorkspaceController.getInstance().resetLayout();
            }

            // Re-armed every cycle, so only a whole 30 seconds with no event counts as idle.
            this.idle = true;
        }
    }

    public final void eventDispatched(AWTEvent event) {
        this.idle = false;
    }

}
