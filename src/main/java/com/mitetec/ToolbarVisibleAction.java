/*
 * Menu action that flips the top bar's visibility each time it runs, and refreshes its menu item's
 * check mark from the toolbar flag and its label from the message bundle.
 */
package com.mitetec;

import javax.swing.JMenuItem;

import org.apache.commons.lang.WordUtils;

public final class ToolbarVisibleAction extends AbstractMenuAction {
    public final void register(WorkspaceController host1, MenuManager manager, String action, String name, Object data) throws Exception {
        host1.setTopBarVisible(!host1.isTopBarVisible());
    }

    public final void updateMenuText(WorkspaceController host1, MenuManager manager, String action, Object data) throws Exception {
        JMenuItem item = host1.getMenuItem(manager.getNameOf(this));
        item.setSelected(host1.isToolbarVisible());
        // In strict mode the label goes through WordUtils.capitalizeFully, which upper-cases the
        // first letter of each space-separated word and lower-cases the rest.
        item.setText(manager.strictMode ? WordUtils.capitalizeFully(Messages2.getString("preference.toolbar_visible"))
                                        : Messages2.getString("preference.toolbar_visible"));
    }

    public final void releaseResources() {
    }
}
