/*
 * On register, runs an InvertSelectionAction through the controller, bound to plain Enter with no
 * modifiers. It always reports itself available and does nothing on fullscreen or menu-text
 * updates.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class EnterKeyHandler implements MenuActionHandler {

  public final void register(WorkspaceController c, MenuManager m, String key, String action, Object ev) throws Exception {
    c.runActionWithStroke(new InvertSelectionAction(), 100, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), true);
  }

  public final boolean isAvailable() {
    return true;
  }

  public final void onFullscreenChanged(boolean fullscreen) {

  }

  public final void updateMenuText(WorkspaceController c, MenuManager m, String key, Object ev) throws Exception {

  }
}
