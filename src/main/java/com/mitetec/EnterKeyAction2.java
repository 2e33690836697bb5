/*
 * Menu handler whose register step hands a new DeleteFilesAction to the host with key code 10 and
 * no modifiers, which is the Enter key in KeyEvent; it is always available and does nothing on
 * fullscreen or menu text changes.
 */
package com.mitetec;

import javax.swing.KeyStroke;

public final class EnterKeyAction2 implements MenuActionHandler {
   public final void register(WorkspaceController host, MenuManager manager, String action, String name, Object data) throws Exception {
      DeleteFilesAction enterAction = new DeleteFilesAction();
      host.runActionWithStroke(enterAction, 100, KeyStroke.getKeyStroke(10, 0), true);
   }
   
   public final boolean isAvailable() {
      return true;
   }
   
   public final void onFullscreenChanged(boolean fullscreen) { }
   
   public final void updateMenuText(WorkspaceController host, MenuManager manager, String action, Object data) throws Exception { }
}
