package com.mitetec;

import java.awt.Dimension;

import org.dom4j.Document;

/**
 * Edits a backup profile: its configuration file (the command of the menu
 * item) is shown in the configuration dialog and written back on OK.
 */
public final class BackupConfigureAction extends DefaultFlagBase {

	public final void register(WorkspaceController controller, MenuManager manager, String menuName, String profilePath, Object target) throws Exception {
		final BackupMenuAction backupMenu = new BackupMenuAction();
		final ConfigWindowLauncher launcher = new ConfigWindowLauncher(profilePath);
		try {
			final DialogResult result = launcher.open(controller, backupMenu.getBackupClasses(), 0, new Dimension(-1, 320));
			if (result.index == 1) {
				XmlUtils.writeDocument((Document) result.value, profilePath);
				backupMenu.refreshMenu(manager);
			}
		} finally {
			Disposer.disposeAll(launcher);
		}
	}

	public final void updateMenuText(WorkspaceController controller, MenuManager manager, String menuName, Object target) {
	}
}
