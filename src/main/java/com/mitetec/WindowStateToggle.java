/*
 * Command that flips the controller's frame between MAXIMIZED_BOTH and NORMAL each time execute
 * runs, and always returns 0.
 */
package com.mitetec;

import java.awt.Frame;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Toggles the main window between maximized and restored state.
 */
public final class WindowStateToggle implements Command {

  public final void release() {}

  public final void dispose() {}

  @Override
  public final void finalize() throws Throwable {
    super.finalize();
  }

  public final int execute(WorkspaceController controller, int source, KeyEvent e, KeyStroke keyCode, Object param) throws Exception {
    int fs = controller.frame.getExtendedState();
    // Only an exact MAXIMIZED_BOTH state is restored to NORMAL; any other state, such as one
    // maximized in a single direction or combined with ICONIFIED, is maximized instead.
    if (fs == Frame.MAXIMIZED_BOTH) {
      controller.frame.setExtendedState(Frame.NORMAL);
    }
    else {
      controller.frame.setExtendedState(Frame.MAXIMIZED_BOTH);
    }
    return 0;
  }

  public final void setTarget(Object target) {}

}
