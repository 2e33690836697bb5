package com.mitetec;

public final class SessionCommand extends DefaultFlagBase {

  @Override
  public final void register(WorkspaceController controller, MenuManager menuManager, String filePanelType, String menuId, Object selectedItem) throws Exception {
    controller.detachCurrentPanel();
  }

  @Override
  public final void unregister(WorkspaceController controller, MenuManager menuManager, String menuId, Object selectedItem) throws Exception {
  }

}
