/*
 * Menu handler whose register only saves the controller's configuration and ignores any failure;
 * isAvailable reports false and the other two hooks do nothing.
 */
package com.mitetec;

public final class NoOpSettingsListener implements MenuActionHandler {
    public final void register(WorkspaceController controller, MenuManager menuItem, String label, String desc, Object value) {
        try {
            controller.saveConfiguration();
        } catch (Exception exception) {
        }
    }

    public final boolean isAvailable() {
        return false;
    }

    public final void onFullscreenChanged(boolean fullscreenEnabled) {
    }

    public final void updateMenuText(WorkspaceController controller, MenuManager owner, String item, Object value) {
    }
}
