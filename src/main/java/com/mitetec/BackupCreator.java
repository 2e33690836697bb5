package com.mitetec;

import java.util.List;
import java.util.Map;

import org.dom4j.Element;

/**
 * Creates a new version of the backup of a profile (the profile's
 * configuration file): its values and source list are read, and the backup
 * action asks for a description and starts the transfer.
 */
public final class BackupCreator {

	public BackupCreator(WorkspaceController controller, String profilePath, MenuManager menuManager) {
		try {
			final Map values = new ConfigXmlHelper().readValuesFromFile(profilePath, BackupOptions.KEYS);
			final FileManagerPanel panel = controller.currentProject;
			final List files = XmlUtils.readDocument(new BackupConfig().getBackupNameFromPath(profilePath)).selectNodes("//file");
			final FileEntry2[] entries = new FileEntry2[files.size()];
			for (int i = 0; i < entries.length; i++) {
				entries[i] = panel.fileSystem.fromPath(((Element) files.get(i)).getText().trim());
			}
			new BackupAction(controller, menuManager, panel, values, new ItemSelection[] { new ItemSelection(panel, entries) }).execute(controller, 0, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
			controller.showDialog(new DefaultDialogOptions(), Messages2.getString("error"), new Object[] { Messages2.getString("error.operation.failed") }, 0, 1);
		}
	}
}
