package com.mitetec;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Menu action for the hideaway.
 */
public final class MoveToHideawayAction extends DefaultFlagBase {

    /**
     * Registers a popup listener that updates the hideaway menu item.
     */
    public final void updateMenuText(final WorkspaceController workspaceController, MenuManager menuManager, String uid, Object iface) throws Exception {
        // The Hideaway/MoveToHideawayMenu item, whose enabled state is refreshed each time the
        // popup opens.
        final JMenuItem hideawayAddMenu = menuManager.getMenuItem(MenuManager.joinPath(new String[]{"Hideaway", "MoveToHideawayMenu"}));
        JMenuItem menuItem = menuManager.getMenuItem(menuManager.getNameOf(this));

        // Register popup listener to enable/disable the hideaway item when the menu opens
        if (menuItem != null && menuItem.getParent() != null && (menuItem.getParent() instanceof JPopupMenu)) {
            ((JPopupMenu) menuItem.getParent()).addPopupMenuListener(new PopupMenuListener() {
                public MoveToHideawayAction owner;
                private final WorkspaceController context;
                private final JMenuItem menuItem;

                {
                    context = workspaceController;
                    menuItem = hideawayAddMenu;
                }

                public final void popupMenuWillBecomeVisible(PopupMenuEvent popupMenuEvent) {
                    // Assumes the returned array has at least two entries.
                    int[] selectionCounts = context.findTabPosition(context.getActivePanel());

                    // Enable only if the second count is positive

                    menuItem.setEnabled(selectionCounts[1] > 0);
                }

                public final void popupMenuWillBecomeInvisible(PopupMenuEvent popupMenuEvent) {


                }

                public final void popupMenuCanceled(PopupMenuEvent popupMenuEvent) {
                }

            });
        }
    }

    /**
     * Runs the hideaway add action.
     */
    public final void register(WorkspaceController workspaceController, MenuManager menuManager, String uid, String text, Object iface) throws Exception {
        // Runs the add action with false as its second argument.
        workspaceController.runAction(new HideawayAddAction(), false);
    }
}
