/*
 * Opens the selected entry of the active file manager panel when a key command arrives. execute
 * activates the panel and sends virtual-mode browsers to switchToItem. Otherwise it brackets
 * openItem between prepareAction and finishAction, then resets savedRow and repaints in finally
 * blocks. openItemAttempt has three outcomes: it loads a directory (recovering through
 * ParentDirFinder, a reconnect or error dialogs), opens a recognised archive as a folder, or hands
 * the file to a FileLauncher.
 */
package com.mitetec;

import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.KeyStroke;

public final class FileOpenCommand implements Command {
	public static final boolean DEBUG = false;
	public FileOpenCommand() {
	}
	public final int execute(final WorkspaceController host, final int type,
			final KeyEvent e, final KeyStroke stroke, final Object client)
			throws Exception {
		// Type 101 with Ctrl+F3 returns -1 before any panel is touched.
		if (type == 101 && stroke.getKeyCode() == KeyEvent.VK_F3
				&& (stroke.getModifiers() & KeyEvent.CTRL_MASK) == KeyEvent.CTRL_MASK) {
			return -1;
		}
		if (!host.getActivePanel().active)
			host.getActivePanel().activate();
		// The cast requires the active panel to be a FileManagerPanel; a ClassCastException here
		// escapes execute before the finally blocks are entered.
		FileManagerPanel holderPanel = (FileManagerPanel) host.getActivePanel();
		try {
			if (DEBUG)
				System.out.println("\t*CLICK ON : CLICK ON: "
							+ holderPanel.toString());
			try {
				if (holderPanel instanceof VirtualFolderBrowser) {
					if (((VirtualFolderBrowser) holderPanel).virtualMode) {
						((VirtualFolderBrowser) holderPanel)
								.switchToItem(holderPanel.getSelectedEntry());
					} else {
						holderPanel.prepareAction();
						openItem(host, holderPanel, stroke);
					}
				} else {
					holderPanel.prepareAction();
					openItem(host, holderPanel, stroke);
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			} finally {
				// finishAction runs on the virtual-mode path as well, even though prepareAction
				// was not called there.
				holderPanel.finishAction();
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		} finally {
			// Exceptions are printed and not rethrown, so execute returns 0 once it gets past the
			// cast.
			holderPanel.savedRow = -1;
			holderPanel.repaintTable();
		}
		return 0;
	}
	private void openItem(WorkspaceController host, FileManagerPanel holder,
			KeyStroke stroke) {
		openItemAttempt(host, holder, stroke, 0);
	}
	private void openItemAttempt(WorkspaceController host,
			FileManagerPanel holder, KeyStroke stroke, int attempt) {
		int selectedRow = holder.getSelectedRow();
		try {

			// ctrl is true when Shift is held and alt is true when Ctrl is held; either one skips
			// directory and archive opening and goes straight to the launcher.
			boolean ctrl = (stroke.getModifiers() & KeyEvent.SHIFT_MASK) == KeyEvent.SHIFT_MASK;
			boolean alt = (stroke.getModifiers() & KeyEvent.CTRL_MASK) == KeyEvent.CTRL_MASK;
			FileEntry2 fileHolder = holder.getSelectedEntry();

			if (DEBUG) {
				System.out.println("\t*CLICK ON: " + fileHolder);
				System.out.println("\t*CLICK ON: "
							+ holder.fileSystem.getPathString(fileHolder)
							+ ", isDir: " + fileHolder.isDirectory());
			}
			String parent = null;

			if (fileHolder.isDirectory() && !ctrl && !alt) {
				try {
					// Type bit 8 marks an entry inside an archive, so the parent name comes from
					// the archive path's last child with the last ">" removed.
					if ((fileHolder.getType() & 8) == 8) {
						// for archive
						ArchivePath file = ArchivePath.parse(
								holder.fileSystem.getPathString(fileHolder))
								.getLastChild();
						parent = new File(IoUtils.getParentPath(file.name)).getName();
						parent = TextUtils.replaceLast(parent, ">", "");
					} else {
						parent = (holder.fileSystem.getParentEntry(fileHolder))
								.getName();
					}
					// The parent name is passed on only when the parent entry is selected; an
					// exception in this block leaves parent at whatever value was set before it.
					if (!holder.isParentSelected()) {
						parent = null;
					}

				} catch (Exception e2) {
				}
				// Paths containing ".." are canonicalised before loading.
				if (fileHolder.toString().indexOf("..") > -1) {
					fileHolder = holder.fileSystem.getCanonicalFile2(fileHolder);
				}
				byte type = 8;
				if (holder.loadDirectory(selectedRow, fileHolder, parent, 0, type)) {
					// After a successful load with no parent to reselect, a restoring panel
					// selects row 0; both branches do the same.
					if (parent == null && holder.restoring
							&& holder.getEntryCount() > -1) {
						if (holder.fileSystem instanceof LocalFileSystem) {
							holder.selectRow(0);
						} else {
							holder.selectRow(0);
						}

					}

				} else {
					ParentDirFinder marker = new ParentDirFinder();
					// The load failed, so findRoot supplies an ancestor location to fall back to.
					FileEntry2 parentLoc = marker.findRoot(holder, fileHolder);
					boolean reopenFolder = true;
					if (parentLoc != fileHolder) {
						// A fallback with an empty name while attempt is below 2 suppresses both
						// the refresh dialog and the damaged-directory handling below.
						if (parentLoc != null
								&& parentLoc.getName().length() <= 0
								&& attempt < 2) {
							reopenFolder = false;
						}
						if (reopenFolder) {
							host
									.showDialog(
											new DefaultDialogOptions(),
											Messages2.getString("error"),
											new Object[] { Messages2
													.getString("error.find.directory.when.refresh") },
											0, 1,
											1);
							if (holder.openDirectory(parentLoc, null,
									(byte) 3)) {
								holder.selectRow(0);
							}
						}
					}

					if (reopenFolder) {
						// On a VfsBrowser file system the connection is closed and the directory
						// is reopened from its path string; the return skips the damaged-directory
						// dialog.
						if (attempt < 2 && holder.fileSystem instanceof VfsBrowser) {
							if (DEBUG)
								System.out.println("reconnect: " + fileHolder);
							holder.closeConnection();
							// reopen
							holder.openDirectory(holder.fileSystem
									.fromPath(holder.fileSystem
											.getPathString(fileHolder)),
									(byte) 3);
							return;
						}
						host
								.showDialog(
										new DefaultDialogOptions(),
										Messages2.getString("error"),
										new Object[] { Messages2
												.getString("error.directory.is.damaged") },
										0, 1,
										1);
						// Restores the row that was selected before the attempt.
						holder.selectRow(selectedRow);
					}

				}
			} else {
				// detectFormat returns -1 for files it does not recognise as archives.
				final int format = ArchivePath.detectFormat(holder,
						fileHolder);

				if (format != -1 && !ctrl && !alt) {
					ArchivePath location = ArchivePath.markFolder(holder, holder.fileSystem
							.getPathString(fileHolder));
					System.out.println("recognize *** ARCHIVE: " + location.toString());
					LocalFileEntry attachment = (LocalFileEntry) holder.fileSystem
							.fromObject(location);
					// The new entry copies the file's metadata, with type bit 8 set, so later
					// opens take the archive branch above.
					attachment
							.setEntryInfo((byte) (fileHolder.getType() | 8), 
									location.toString(), fileHolder.getLength(),
									fileHolder.getName(), fileHolder.getLastModified(),
									fileHolder.isHiddenFile(), fileHolder
											.isFile(), fileHolder
											.isDirectory());
					try {
						holder.openDirectory(attachment,
								"yoyoyoyoyo123!@#", 0,
								(byte) 8);
						
					} catch (Exception e) {
						// If opening the archive throws, the root found for it is opened instead,
						// and its first row is selected on success.
						ParentDirFinder marker = new ParentDirFinder();
						FileEntry2 parentLoc = marker.findRoot(holder,
								attachment);
						if (holder.openDirectory(parentLoc, null,
								(byte) 3)) {
							holder.selectRow(0);
						}
					}
				} else {
					// launch file...
					FileLauncher launcher = new FileLauncher() {
						// Path parts pass through unchanged; a non-null command line gets a
						// ProcessLauncher tagged "execute_empty", and null gets a default one.
						public final String resolvePath(String part) {
							return part;
						}
						public final ProcessLauncher createProcess(String cmdLine) {
							if (cmdLine != null) {
								return new ProcessLauncher(cmdLine,
										"execute_empty");
							} else {
								return new ProcessLauncher();
							}
						}
					};
					launcher.launch(host, holder, fileHolder, ctrl, alt);

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	public final void dispose() {
	}
	public final void reset() {
	}
	public final void finalize() throws Throwable {
		super.finalize();
	}
	public final void setTarget(Object object) {
	}

}
