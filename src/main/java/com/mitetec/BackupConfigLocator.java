package com.mitetec;

import java.io.File;

/**
 * Shows the configuration file of a backup profile (the command of the menu
 * item) selected in its folder, in the active file panel or a new one.
 */
public final class BackupConfigLocator extends DefaultFlagBase {

	public final void register(WorkspaceController controller, MenuManager manager, String menuName, String profilePath, Object target) throws Exception {
		final FileObject2 active = controller.getActivePanel();
		final FileManagerPanel panel = (active instanceof FileManagerPanel && ((FileManagerPanel) active).fileSystem.isLocalFileSystem())
			? (FileManagerPanel) active
			: (FileManagerPanel) controller.createPanel("fm", null);
		final File file = new File(profilePath);
		panel.openDirectory(panel.fileSystem.fromPath(file.getParent()), file.getName(), (byte) 8);
		panel.activate();
	}

	public final void updateMenuText(WorkspaceController controller, MenuManager manager, String menuName, Object target) {
	}
}
