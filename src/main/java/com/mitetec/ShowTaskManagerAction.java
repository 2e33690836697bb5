/*
 * Menu handler whose register call flips the workspace toolbar between shown and hidden, while
 * updateMenuText labels the item with the hide text when the toolbar is visible and the show text
 * when it is not. It is always available and ignores fullscreen changes.
 */
package com.mitetec;

import javax.swing.JMenuItem;

public final class ShowTaskManagerAction implements MenuActionHandler {
    public final void register(WorkspaceController app, MenuManager menu, String actionCommand, String menuText, Object value) throws Exception {
        app.setToolbarVisible(!app.isToolbarVisible());
    }

    public final boolean isAvailable() {
        return true;
    }

    public final void onFullscreenChanged(boolean isFullscreen) {
    }

    public final void updateMenuText(WorkspaceController app, MenuManager menu, String actionCommand, Object value) throws Exception {
        JMenuItem menuItem = app.getMenuItem(actionCommand);
        String toolTip = app.isToolbarVisible()?
          Messages2.getString("button.tooltip.hide.task.manager")
          : Messages2.getString("button.tooltip.show.task.manager");
        menuItem.setText(toolTip);
    }
}
