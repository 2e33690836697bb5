package com.mitetec;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Lists all virtual folders of the virtual drive menu and opens the chosen one.
 */
public final class VirtualFolderListAction extends AbstractMenuAction {

	public final void register(WorkspaceController workspace, MenuManager menuManager, String menuId, String menuText, Object target) {
		JMenu menu = (JMenu) menuManager.getMenuItem(new VirtualFolderMenu().getMenuLabel());
		if (menu == null) {
			return;
		}
		List items = new ArrayList();
		Component[] components = menu.getMenuComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof JMenuItem
					&& menuManager.getAction(((JMenuItem) components[i]).getActionCommand()) instanceof VirtualFolderLauncher) {
				items.add(new MenuItemHolder((JMenuItem) components[i], ((JMenuItem) components[i]).getText()));
			}
		}
		DialogResult result = workspace.showDialog(new CheckableListPanel(), Messages2.getString("choice..."),
				new Object[] { Messages2.getString("menu.virtual_folder.list") + ":", items }, 0, 5, 1);
		if (result != null && result.index == 1) {
			List selected = (List) result.value;
			if (selected != null && selected.size() > 0) {
				menuManager.runCommand(((MenuItemHolder) selected.get(0)).item.getActionCommand());
			}
		}
	}

	public final void releaseResources() {
	}
}
