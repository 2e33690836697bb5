/*
 * Key command that flips the maximized state of the selected tab on the active side.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class ToggleCheckAction implements Command {
   public final int execute(WorkspaceController controller, int keyCode, KeyEvent event, KeyStroke keyStroke, Object context) throws Exception {
      MaximizableWindow tab;
      (tab = controller.getSelectedTab(controller.getActiveSide())).updateInput(controller, !tab.maximized);
      return 0;
   }

   public final void reset() {
   }

   public final void dispose() {
   }

   public final void finalize() throws Throwable {
      super.finalize();
   }

   public final void setTarget(Object context) {
   }
}
