package com.mitetec;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of the "create checksum" commands (MD5, SHA, CRC16, CRC32, SFV): writes
 * the checksum of each selected file into a file of the same name with the
 * subclass's extension, or (mode 1, SFV) one list "name checksum" for the
 * whole selection.
 */
public abstract class StreamProcessor extends AbstractMenuAction {

	/** The name of the checksum (MD5, SHA, CRC32, ...). */
	public abstract String getName();

	/** The extension of the checksum files, with the dot. */
	public abstract String getExtension();

	/** The version of the checksum file format. */
	public abstract int getFormatId();

	/** 0: one checksum file per file, 1: one list for the whole selection. */
	public int getMode() {
		return 0;
	}

	/** Writes the checksum of the data read from in to out. */
	public abstract Object writeTransformed(InputStream in, ProgressCounter progress, OutputStream out) throws Exception;

	/** The files whose checksums are written. */
	public abstract ItemSelection[] createTasks(FileManagerPanel panel);

	public final void register(final WorkspaceController controller, MenuManager menu, String command, String text, Object target) throws Exception {
		if (!(controller.getActivePanel() instanceof FileManagerPanel)) {
			return;
		}
		final FileManagerPanel panel = (FileManagerPanel) controller.getActivePanel();
		if (panel.isParentSelected()) {
			return;
		}
		final ItemSelection[] selections = createTasks(panel);
		controller.addToolWindow(new Task3() {
			public final void run() {
				controller.registerPanel(this, (FileObject2) panel);
				final FileAccess fs = panel.fileSystem;
				final AbstractPlugin inStreams = fs.createStreamFactory();
				final AbstractPlugin outStreams = fs.createStreamFactory();
				OutputStream list = null;
				try {
					for (int i = 0; i < selections.length; i++) {
						final FileEntry2[] files = selections[i].files;
						setProgress(files.length);
						for (int j = 0; j < files.length; j++) {
							if (!files[j].isFile()) {
								continue;
							}
							final String path = fs.getPathString(files[j]);
							reportProgress(j, getName() + ": " + fs.getDisplayName(files[j]));
							final OutputStream out;
							if (getMode() == 1) {
								if (list == null) {
									list = fs.openOutputStreamOf(fs.fromPath(TextUtils.ensureEndsWithString(fs.getParentPath(files[j]), fs.getSeparator())
											+ IoUtils.uniqueFileName(panel, files.length == 1 ? Labeled.getBaseName(files[j])
													: fs.getCurrentDirectory().getName(), files[j], getExtension())), false, outStreams);
								}
								list.write((files[j].getName() + " ").getBytes());
								out = list;
							} else {
								out = fs.openOutputStreamOf(fs.fromPath(path + getExtension()), false, outStreams);
							}
							final InputStream in = fs.openInputStream(files[j], inStreams);
							try {
								writeTransformed(in, null, out);
								if (out == list) {
									list.write("\r\n".getBytes());
								}
							} finally {
								in.close();
								if (out != list) {
									out.close();
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					controller.showDialog(new DefaultDialogOptions(), Messages2.getString("error"),
							new Object[] { Messages2.getString("error.operation.failed") }, 0, 1);
				} finally {
					try {
						if (list != null) {
							list.close();
						}
					} catch (Exception ignored) {
					}
					inStreams.close();
					outStreams.close();
					controller.unregisterPanel(this, (FileObject2) panel);
				}
			}

			public final void onStart() {
				panel.refresh((byte) 3);
			}
		});
	}

	public final void releaseResources() {
	}
}
