package com.mitetec;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The "Checksum" command: verifies files against their checksum files. The
 * selected entry is a checksum file (name.md5, .sha, .crc16, .crc32: the
 * checksum of "name"; .sfv: lines "name CRC32") or a file with such a checksum
 * file beside it.
 */
public final class ChecksumAction extends AbstractMenuAction {

	private static final StreamProcessor[] PROCESSORS = { new Md5Checksum(), new ShaChecksum(), new Crc16Checksum(),
			new CreateCrc32Action(), new SfvExtensionFilter() };

	/**
	 * True if the local file is a checksum file or has one beside it.
	 */
	public static final boolean hasChecksum(FileEntry2 entry) {
		return entry != null && entry.getValue() instanceof File && findChecksumFile(((File) entry.getValue()).getPath()) != null;
	}

	/**
	 * The checksum file for the given path (the path itself when it is one), or null.
	 */
	private static final String findChecksumFile(String path) {
		for (int i = 0; i < PROCESSORS.length; i++) {
			if (path.toLowerCase().endsWith(PROCESSORS[i].getExtension())) {
				return path;
			}
		}
		for (int i = 0; i < PROCESSORS.length; i++) {
			if (PROCESSORS[i].getMode() == 0 && new File(path + PROCESSORS[i].getExtension()).isFile()) {
				return path + PROCESSORS[i].getExtension();
			}
		}
		return null;
	}

	public final void register(final WorkspaceController controller, MenuManager menu, String command, String text, Object target) throws Exception {
		if (!(controller.getActivePanel() instanceof FileManagerPanel)) {
			return;
		}
		final FileManagerPanel panel = (FileManagerPanel) controller.getActivePanel();
		final FileEntry2 entry = panel.getSelectedEntry();
		if (panel.isParentSelected() || !hasChecksum(entry)) {
			return;
		}
		final String checksumFile = findChecksumFile(((File) entry.getValue()).getPath());
		controller.addToolWindow(new Task3() {
			public final void run() {
				controller.registerPanel(this, (FileObject2) panel);
				final List failed = new ArrayList();
				int count = 0;
				try {
					StreamProcessor processor = null;
					for (int i = 0; i < PROCESSORS.length; i++) {
						if (checksumFile.toLowerCase().endsWith(PROCESSORS[i].getExtension())) {
							processor = PROCESSORS[i];
						}
					}
					// pairs: file path, expected checksum
					final List files = new ArrayList();
					final String content = read(checksumFile);
					if (processor.getMode() == 1) {
						final BufferedReader lines = new BufferedReader(new java.io.StringReader(content));
						String line;
						while ((line = lines.readLine()) != null) {
							line = line.trim();
							if (line.length() == 0 || line.startsWith(";") || line.lastIndexOf(' ') == -1) {
								continue;
							}
							files.add(new File(new File(checksumFile).getParentFile(), line.substring(0, line.lastIndexOf(' ')).trim()).getPath());
							files.add(line.substring(line.lastIndexOf(' ') + 1));
						}
					} else {
						files.add(checksumFile.substring(0, checksumFile.length() - processor.getExtension().length()));
						files.add(new StringTokenizer(content).nextToken());
					}
					setProgress(files.size() / 2);
					for (int i = 0; i < files.size(); i += 2) {
						final String path = (String) files.get(i);
						reportProgress(i / 2, processor.getName() + ": " + path);
						count++;
						final ByteArrayOutputStream out = new ByteArrayOutputStream();
						try {
							final InputStream in = new java.io.FileInputStream(path);
							try {
								processor.writeTransformed(in, null, out);
							} finally {
								in.close();
							}
						} catch (Exception e) {
							failed.add(path);
							continue;
						}
						if (!out.toString().trim().equalsIgnoreCase(((String) files.get(i + 1)).trim())) {
							failed.add(path);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					controller.showDialog(new DefaultDialogOptions(), Messages2.getString("error"),
							new Object[] { Messages2.getString("error.operation.failed") }, 0, 1);
					return;
				} finally {
					controller.unregisterPanel(this, (FileObject2) panel);
				}
				if (failed.isEmpty()) {
					controller.showDialog(new InfoPanelComponent(), Messages2.getString("menu.checksum"),
							new Object[] { Messages2.getString("text.checksum.pass") + " (" + count + ")" }, 0, 1);
				} else {
					final StringBuffer names = new StringBuffer(Messages2.getString("error.checksum"));
					for (int i = 0; i < failed.size(); i++) {
						names.append("\n").append(failed.get(i));
					}
					controller.showDialog(new DefaultDialogOptions(), Messages2.getString("menu.checksum"),
							new Object[] { names.toString() }, 0, 1);
				}
			}
		});
	}

	private static final String read(String path) throws Exception {
		final InputStream in = new java.io.FileInputStream(path);
		try {
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			IoUtils.copyStreamBuffered(in, out);
			return out.toString();
		} finally {
			in.close();
		}
	}

	public final void releaseResources() {
	}
}
