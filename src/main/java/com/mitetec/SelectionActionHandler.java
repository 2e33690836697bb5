/*
 * Menu handler that, when the active panel is a FileManagerPanel, passes the controller, the panel
 * and its selected entries to the shared command registry that ContextItemProvider reads; it is
 * always available and ignores text and fullscreen updates.
 */
package com.mitetec;

public final class SelectionActionHandler implements MenuActionHandler {

    public final void register(WorkspaceController controller, MenuManager menuManager, String menuId, String actionName, Object source)
                        throws Exception {
        // With any other type of panel, nothing is added.
        if (controller.getActivePanel() instanceof FileManagerPanel) {
            FileManagerPanel model = (FileManagerPanel)controller.getActivePanel();


            FileEntry2[] selection = model.getSelectedEntries();
            ContextMenuBuilder.getCommandRegistry().addItems(
                controller, model, selection);
        }
    }

    public final void updateMenuText(WorkspaceController controller, MenuManager menuManager, String newText, Object source)
                             throws Exception {
    }

    public final boolean isAvailable() {
        return true;
    }

    public final void onFullscreenChanged(boolean isFullscreen) {
    }
}
