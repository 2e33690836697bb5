package com.mitetec;

/**
 * Base of the "unpack archive" commands: unpacks the archive selected in the
 * active file panel into the folder that the subclass names (resolveName gets
 * the archive's name without its extension).
 */
public abstract class FilterAction extends AbstractMenuAction {

	public abstract String resolveName(FileManagerPanel panel, String name);

	public final void register(WorkspaceController controller, MenuManager menu, String command, String text, Object target) throws Exception {
		if (!(controller.getActivePanel() instanceof FileManagerPanel)) {
			return;
		}
		final FileManagerPanel panel = (FileManagerPanel) controller.getActivePanel();
		final FileEntry2 archive = panel.getSelectedEntry();
		if (archive == null || panel.isParentSelected() || !panel.fileSystem.getProtocol().equals("local")) {
			return;
		}
		final String directory = panel.fileSystem.getPathString(panel.fileSystem.getCanonicalFile2(
				panel.fileSystem.fromPath(resolveName(panel, IoUtils.stripExtension(archive.getName())))));
		// the archive is unpacked from its root folder, as entering it opens it
		final ArchivePath location = ArchivePath.markFolder(panel, panel.fileSystem.getPathString(archive));
		final LocalFileEntry root = (LocalFileEntry) panel.fileSystem.fromObject(location);
		root.setEntryInfo((byte) (archive.getType() | 8), location.toString(), archive.getLength(), archive.getName(),
				archive.getLastModified(), archive.isHiddenFile(), archive.isFile(), archive.isDirectory());
		try {
			controller.addToolWindow(new SourceSyncTask(controller, panel, root, directory));
		} catch (Exception e) {
			// an archive that cannot be read is reported as browsing it does
			controller.showDialog(new DefaultDialogOptions(), Messages2.getString("error"),
					new Object[] { Messages2.getString("error.read.from.file.or.directory") }, 0, 1, 1);
		}
	}

	public final void releaseResources() {
	}
}
