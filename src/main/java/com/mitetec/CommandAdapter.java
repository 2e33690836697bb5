/*
 * Menu hook whose register step runs every command held by the registry from ContextMenuBuilder
 * against the given controller. Availability is always true, and the text and fullscreen hooks do
 * nothing.
 */
package com.mitetec;

public final class CommandAdapter implements MenuActionHandler {
   public final boolean isAvailable() {
      return true;
   }
   public final void updateMenuText(WorkspaceController controller, MenuManager mainMenu, String menuId, Object data) throws Exception {
   }
   public final void register(WorkspaceController controller, MenuManager mainMenu, String menuId, String label, Object data) throws Exception {
      ContextMenuBuilder.getCommandRegistry(  ).executeAll(controller);
   }
   public final void onFullscreenChanged(boolean isFullscreenEnabled) {
   }
}
