/*
 * On register, finds the tab position of the active panel, takes the tab component at that
 * position and passes it to setDockedTab with true. updateMenuText does nothing.
 */
package com.mitetec;

public final class SessionCommand extends DefaultFlagBase {

  @Override
  public final void register(WorkspaceController controller, MenuManager menuManager, String filePanelType, String menuId, Object selectedItem) throws Exception {
    controller.setDockedTab(controller.getTabComponentAt(controller.findTabPosition(controller.getActivePanel())), true);
  }

  @Override
  public final void updateMenuText(WorkspaceController controller, MenuManager menuManager, String menuId, Object selectedItem) throws Exception {
  }

}
