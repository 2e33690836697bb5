package com.mitetec;

import java.io.File;
import java.io.InputStream;

/**
 * Launches a file of a file panel with an outside program: the file itself
 * (a temporary copy when it lies on a remote file system or in an archive) is
 * handed to resolvePath, whose command line createProcess turns into the
 * program to start. With Shift or Ctrl the file is opened with the desktop's
 * program instead (createProcess(null)).
 */
public abstract class FileLauncher {
	private final boolean inDirectory;

	public FileLauncher() {
		this(false);
	}

	/**
	 * @param inDirectory true: the program runs in the folder of the file
	 */
	public FileLauncher(boolean inDirectory) {
		this.inDirectory = inDirectory;
	}

	/** The command line for the file with the given path. */
	public abstract String resolvePath(String path);

	/** The program for the command line (null: open with the desktop's program). */
	public abstract ProcessLauncher createProcess(String commandLine);

	public final void launch(final WorkspaceController host, final FileManagerPanel panel, final FileEntry2 entry, final boolean shift, final boolean ctrl) {
		host.addToolWindow(new Task3() {
			public final int getPriority() {
				return 4;
			}

			public final void run() {
				host.registerPanel(this, (FileObject2) panel);
				try {
					reportProgress(99, panel.fileSystem.getDisplayName(entry));
					String path;
					if (panel.fileSystem.getProtocol().equals("local") && !ChainUtils.isFolder(entry)) {
						path = panel.fileSystem.getPathString(entry);
					} else {
						if (!entry.isFile()) {
							return;
						}
						final AbstractPlugin plugin = panel.fileSystem.createStreamFactory();
						try {
							final InputStream in = panel.fileSystem.openInputStream(entry, plugin);
							try {
								path = new TempFileHandle(panel.fileSystem.getDisplayName(entry), in, entry.getName()).getPath();
							} finally {
								in.close();
							}
						} finally {
							plugin.close();
						}
					}
					createProcess(shift || ctrl ? null : resolvePath(path)).start(path,
							inDirectory ? new File(path).getAbsoluteFile().getParentFile() : null);
					// a local file (not a temporary copy) goes to File > Recently opened
					if (panel.fileSystem.getProtocol().equals("local") && !ChainUtils.isFolder(entry)) {
						host.addRecentFile(path);
					}
				} catch (Exception e) {
					e.printStackTrace();
					host.showDialog(new DefaultDialogOptions(), Messages2.getString("error"),
							new Object[] { Messages2.getString("error.operation.failed") }, 0, 1);
				} finally {
					host.unregisterAll(this);
				}
			}
		});
	}
}
