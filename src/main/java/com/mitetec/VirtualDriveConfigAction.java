package com.mitetec;

import java.util.ArrayList;
import java.util.List;

/**
 * The configuration of the virtual drive: a dialog with all virtual folders,
 * where folders are renamed, added and deleted (a deleted folder loses its
 * list of entries too); the virtual drive menu is built again afterwards.
 */
public final class VirtualDriveConfigAction extends AbstractMenuAction {

	public final void register(WorkspaceController controller, MenuManager menuManager, String menuId, String menuText, Object target) {
		VirtualFolderMenu folders = new VirtualFolderMenu();
		List signatures = new ArrayList(1);
		signatures.add(new MethodSignature(Messages2.getString("menu.virtual_folder.list"), folders.loadFolderNames(),
				new Class[] { VirtualFolderConfig.class }, VirtualFolderConfig.BASE_FOLDER, VirtualFolderMenu.getConfigKey()));
		ShortcutNodeFactory tree = new ShortcutNodeFactory();
		try {
			if (new ConfigurationDialogs().showConfiguration(controller, tree, signatures).index == 1) {
				folders.addMenuItem(menuManager);
			}
		} finally {
			Disposer.disposeAll(tree);
		}
	}

	public final void releaseResources() {
	}
}
