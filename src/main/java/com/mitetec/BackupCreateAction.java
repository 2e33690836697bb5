/*
 * Offers to back up the file selected in a local file panel, or opens an existing backup of it
 * instead. The check walks every stored backup config and matches one whose file list holds
 * exactly that one path, opening a match through BackupOpener. With no match and a dialog answer
 * of index 2, a background task writes a new options document and a single-entry file list. It
 * then re-runs the check so the new backup is opened, and runs the NewBackup command.
 */
package com.mitetec;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.KeyStroke;

import org.dom4j.Document;
import org.dom4j.Element;

public final class BackupCreateAction extends AbstractMenuAction {

	/** Executes this action. */
	public final int execute(final WorkspaceController wc, final int flags,
		final KeyEvent originalKeyboardEvent, final KeyStroke ks, final Object data) throws Exception {
		// Assumes the active panel is a file manager panel; any other panel type makes this cast
		// throw out of execute.
		final FileManagerPanel fmp = (FileManagerPanel) wc.getActivePanel();
		// Returns -1 for non-local file systems or when the parent entry is selected; every other
		// path through execute returns 0, whatever the dialog answer.
		if (!fmp.fileSystem.getProtocol().equals("local") || fmp.isParentSelected()) {
			return -1;
		}
		final String selectedFile = fmp.fileSystem.getPathString(
			fmp.getSelectedEntry());
		// When a backup already exists, hasBackup has already opened it, so no dialog is shown.
		if (!hasBackup(wc, selectedFile)) {
			final DialogResult answer = wc.showDialog(new InfoPanelComponent(new Dimension(510, 125)),
				"",
				new Object[] {Messages2.getString("dialog.do.you.want.create.backup")
				+ " " + "<BR>" + fmp.fileSystem.getDisplayPath(fmp.getSelectedEntry())},
				0, 6, 2);
			if (answer.index == 2) {
				// Do backup
				wc.addToolWindow(new Task3() {
					public int getPriority() {
						return 8;
					}
					public void run() {
						final BackupMenuAction backupMenuAction = new BackupMenuAction();
						final BackupConfig bf = new BackupConfig();
						final String backupConfigPath = AppPaths.createUniqueFileName(backupMenuAction.getBackupDirectory(), backupMenuAction.getBackupPrefix(), ".MiteTec.config.mitetec");
						final BackupOptions backupOptions = new BackupOptions();
						// For a selected entry named report.txt the backup is named Auto
						// (report.txt).
						backupOptions.setValue("backup/name", new StringBuffer().append("Auto (").append(fmp.getSelectedEntry().getName()).append(")").toString());
						backupOptions.setValue("backup/destination_path", new StringBuffer().append(PrefKeys.fullTitle).
							append("Auto_Backup_MiteTec").append(fmp.fileSystem.getSeparator()).toString());
						final Document backupOptionsDocument = AppPaths.createEmptyDocument();
						ConfigXmlHelper.writeFields(backupOptions, backupOptionsDocument.getRootElement());
						try {
							XmlUtils.writeDocument(
								backupOptionsDocument, AppPaths.ensureDirectory(backupConfigPath));
							// The options document is written before the file list is saved
							// against the same path, and both come before the re-check, which
							// reads that config to find and open the new backup.
							bf.saveFileList(Arrays.asList(new String[] {selectedFile}), backupConfigPath);
							checkBackup(BackupCreateAction.this, wc, selectedFile);
							wc.mainPanelRegistry.runCommandAlt(MenuManager.normalizePath("NewBackup"));
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}, true);
			}
		}
		return 0;
	}

	private boolean hasBackup(final WorkspaceController wc, final String selectedFile) {
		final BackupMenuAction bfm = new BackupMenuAction();
		new ConfigXmlHelper();
		final BackupConfig bf = new BackupConfig();
		new XmlAttributes();
		Document document = null;
		final List backupFiles = bfm.listBackupFiles();

		for (int i = 0; i < backupFiles.size(); i++) {
			final String backupFile = (String) backupFiles.get(i);
			// Check whether it contains selected file
			try {
				document = XmlUtils.readDocument(
					bf.getBackupNameFromPath(backupFile));
				final List fileNodes = document.selectNodes("//file");
				// Only backups holding just one entry are matched
				if (fileNodes.size() == 1) {
					final Element node = (Element) fileNodes.get(0);
					if (node.getText().equalsIgnoreCase(selectedFile)) {
						try {
							new BackupOpener(wc, backupFile, wc.mainPanelRegistry);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						// Returns true after a match even when opening the backup failed.
						return true;
					}
				}
			} catch (Exception ex) {
				// An unreadable config is reported and skipped, so the remaining backups are still
				// checked.
				ex.printStackTrace();
			}
		}
		return false;
	}

	/** Unused by this action. */
	public final void releaseResources() {}

	/** Notifies this menu action. */
	public final void setTarget(final Object param) {}

	public static final boolean checkBackup(final BackupCreateAction backupCreateAction, final WorkspaceController wc, final String selectedFile) {
		return backupCreateAction.hasBackup(wc, selectedFile);
	}
}
