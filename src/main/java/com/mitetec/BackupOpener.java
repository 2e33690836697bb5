package com.mitetec;

/**
 * Opens the backup panel of an existing backup profile (its configuration
 * file), where a new version of the backup is made.
 */
public final class BackupOpener {

	public BackupOpener(WorkspaceController controller, String profilePath, MenuManager menuManager) {
		new BackupCommand().register(controller, menuManager, null, profilePath, null);
	}
}
