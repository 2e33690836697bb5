/*
 * Adjusts the VirtualDrive menu: register removes its NewVirtualFolder item when
 * VirtualFolderConfig.isAllowed returns true for the controller, and updateMenuText shows the
 * VirtualDrive item in bold.
 */
package com.mitetec;

import java.awt.Font;

import javax.swing.JMenuItem;

public final class VirtualDriveMenuAction extends AbstractMenuAction {
	private final VirtualFolderConfig permissions = new VirtualFolderConfig();

	public final void register(WorkspaceController controller, MenuManager menu, String source, String value,
			Object target) {
		if (permissions.isAllowed(controller)) {
			controller.removeMenu(MenuManager.joinPath(new String[] { "VirtualDrive", "NewVirtualFolder" }));
		}
	}

	public final void updateMenuText(WorkspaceController controller, MenuManager menu, String source, Object target)
			throws Exception {
		JMenuItem menuItem;
		Font font = (menuItem = controller.getMenuItem(MenuManager.joinPath(new String[] { "VirtualDrive" }))).getFont();
		// Derived from the item's current font, so only the style changes.
		menuItem.setFont(font.deriveFont(Font.BOLD));
	}

	public final void releaseResources() {
	}
}
