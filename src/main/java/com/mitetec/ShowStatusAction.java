/*
 * A menu handler that shows or hides the bottom dock panel and keeps related View menu items in
 * step. register flips the layout based on whether the dock is visible right now, then calls
 * updateMenuText. updateMenuText attaches a popup listener that, each time the menu opens,
 * relabels the item as hide or show status and syncs the toolbar and stay-on-top check states.
 */
package com.mitetec;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public final class ShowStatusAction implements MenuActionHandler {
    public final boolean isAvailable() {
	return true;
    }
    //toggles the status panel and refreshes the related menu items
    public void register(final WorkspaceController context, MenuManager m, String id, String parentId, Object menuId) throws Exception {
	// Passing the inverse of the dock's current visibility makes each invocation a toggle.
	context.setBottomPanelLayout(!context.getDockComponent().isVisible());
	updateMenuText(context, m, id, null);
    }

    public void updateMenuText(final WorkspaceController context, MenuManager m, String id, Object menuId) throws Exception {
	final JMenuItem item = context.getMenuItem(id);
	final JMenuItem toolbarItem = m.getMenuItem(MenuManager.joinPath(new String[] {"View", "ShowToolbar"}));
	final JMenuItem stayOnTopItem = m.getMenuItem(MenuManager.joinPath(new String[] {"View", "StayOnTop"}));
	// The listener is attached only when the item sits in a popup menu, and each call adds another
	// listener to that popup.
	if (item != null && item.getParent() != null
	&& item.getParent() instanceof JPopupMenu) {
	    ((JPopupMenu)item.getParent()).addPopupMenuListener(new PopupMenuListener() {
		public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		    // The text is recomputed whenever the menu opens, so it reflects the dock state at
		    // that moment rather than at registration.
		    item.setText(context.getDockComponent().isVisible() ?
		    Messages2.getString("menu.hide.status") : Messages2.getString("menu.show.status"));
		    toolbarItem.setSelected(context.isTopBarVisible());
		    // If the always-on-top state cannot be read, the check box keeps its previous state.
		    try {
			stayOnTopItem.setSelected(WindowUtils.isAlwaysOnTop(context.frame));
		    }catch (Exception ex) {
		    }
		}
		public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		}
		public void popupMenuCanceled(PopupMenuEvent e) {
		}
	    });
	}
    }
    public void onFullscreenChanged(boolean fullScreen) {
    }
}
