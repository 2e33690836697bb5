package com.mitetec;

import java.io.OutputStream;

import javax.swing.SwingUtilities;

/**
 * Base of the file menu commands ConvertImage > ConvertTo*: writes every selected
 * picture of the active file panel, in the format of the subclass's writer, into
 * a file of the same name with the format's extension in the same folder.
 */
public abstract class ConvertImageAction extends DefaultFlagBase {

	/** The writer of the target format. */
	public abstract ImageCodec createCodec();

	public final void register(final WorkspaceController workspace, MenuManager manager, String menuName, String commandName, Object target) throws Exception {
		final FileManagerPanel panel = (FileManagerPanel) workspace.getActivePanel();
		final FileEntry2[] entries = panel.getSelectedEntries();
		final ImageCodec codec = createCodec();
		final Task3 task = new Task3() {
			public final void run() {
				try {
					workspace.registerPanel(this, panel);
					setProgressFlag(true);
					for (int i = 0; i < entries.length; i++) {
						if (entries[i].isFile() && !panel.isParentEntry(entries[i])) {
							reportProgress(i * 100 / entries.length, Messages2.getString("menu.convert") + " " + panel.fileSystem.getDisplayName(entries[i]));
							convert(panel, entries[i], codec);
						}
					}
				} finally {
					workspace.unregisterAll(this);
					SwingUtilities.invokeLater(new Runnable() {
						public final void run() {
							panel.refresh((byte) 3);
						}
					});
				}
			}
		};
		workspace.addToolWindow(task, true);
	}

	public final void updateMenuText(WorkspaceController workspace, MenuManager manager, String menuName, Object target) throws Exception {
	}

	/** Writes one picture in the codec's format next to it; a file that cannot be read as a picture is left out. */
	private void convert(FileManagerPanel panel, FileEntry2 entry, ImageCodec codec) {
		final String name = panel.fileSystem.getDisplayName(entry);
		final String path = panel.fileSystem.getPathString(entry);
		// the name the menu item shows: the picture's name with the new extension, numbered when taken
		final String target = panel.fileSystem.getParentPath(entry) + panel.fileSystem.getSeparator()
				+ IoUtils.uniqueFileName(panel, Labeled.getBaseName(entry), entry, "." + codec.getFormatName().toLowerCase());
		if (target.equals(path)) {
			return;
		}
		try {
			final AbstractPlugin plugin = panel.fileSystem.createStreamFactory();
			try {
				final DecodedImage picture = new ImageDecoder().decode(false, panel.fileSystem.openInputStream(entry, plugin), name);
				final OutputStream out = panel.fileSystem.openOutputStream(target, false, plugin);
				try {
					codec.writeImage(codec.toBufferedImage(picture.getCurrentImage()), out);
				} finally {
					out.close();
				}
			} finally {
				plugin.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
