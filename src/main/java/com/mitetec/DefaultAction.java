/*
 * Menu action handler that is always available and ignores fullscreen changes and menu text
 * updates. On registration it only refreshes the menu state through
 * ContextMenuBuilder.updateMenuState.
 */
package com.mitetec;

public final class DefaultAction implements MenuActionHandler {

  public final void register(WorkspaceController wc, MenuManager menuManager, String symbolicKey, String registrationKey, Object item) throws Exception {
    ContextMenuBuilder.updateMenuState(wc);
  }

  public final void updateMenuText(WorkspaceController doc, MenuManager menuManager, String s, Object item) throws Exception {}

  public final boolean isAvailable() {
    return true;
  }

  public final void onFullscreenChanged(boolean fullscreenMode) {
  }

}
