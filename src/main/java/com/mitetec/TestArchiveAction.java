/*
 * Tests the archive selected in the active file manager panel by reading every file entry into a
 * discarding stream in a tool window task. register checks the selection, registers this command
 * with the panel and queues the task. The task walks the entries, updates progress, flags read
 * failures, releases its resources, unregisters and shows a pass or fail dialog. execute just
 * calls register.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class TestArchiveAction extends DefaultFlagBase implements Command {
	private final ProgressThrottle testRunner = new ProgressThrottle();
	private final IndexedString progressMonitor = new IndexedString(99);

	public final void register(final WorkspaceController controller, MenuManager menu, String source, String value,
			Object target) throws Exception {
		final FileManagerPanel panel;
		// A selection that is not an archive returns without doing anything.
		if (!ArchiveCopyTask
				.isArchive(panel = (FileManagerPanel) controller.getActivePanel(), panel.getSelectedEntry())) {
			return;
		}
		controller.registerPanel(this, controller.getActivePanel());
		controller.addToolWindow(new Task3() {
			public final void run() {
				boolean error = false;
				try {
					String path = panel.fileSystem.getPathString(panel.getSelectedEntry());
					final ArchiveSource data = ((LocalFileSystem) panel.fileSystem).openArchiveState(path);
					final StreamCopier copier;
					(copier = new StreamCopier(2048)).progressListener = this;
					// Bytes are discarded; only whether every entry reads fully matters.
					final NullOutputStream output = new NullOutputStream();
					Connector connector = null;
					Object handle = null;
					final AbstractPlugin reader;
					try {
						reader = panel.fileSystem.createStreamFactory();
						try {
							ArchivePath entryPath;
							ArchivePath lastPath = (entryPath = ArchivePath.parse(path)).getLastChild();
							// Without an open stream the archive is opened by its path through the
							// remote root; otherwise the local root opens the stream under the
							// last path element's name.
							if (data.stream == null) {
								handle = (connector = data.provider.getRemoteRoot()).open(data.path, data.path);
							} else {
								connector = data.provider.getLocalRoot();
								handle = connector.open(lastPath.name, data.stream);
							}
							data.buildPath();
							ArchiveEntry2 entry = null;
							// Loops until createSession returns null; non-file entries are
							// reported but not read.
							while ((entry = connector.createSession(handle)) != null) {
								progressMonitor.text = entry.name;
								testRunner.update(this, progressMonitor);
								System.out.println(new StringBuffer("test entry: ").append(entry.name).append(": ")
										.append(entry.packed).append(": ").append(entry.method).toString());
								if (entry.isFile()) {
									copier.copyStream(connector.readStream(handle, entry), output);
									// Checked after each file, and error stays true once set, so
									// one failing entry fails the whole test.
									if (copier.errorReporter.failed) {
										error = true;
									}
								}
							}
						} finally {
							// Each release step has its own try so that a failure in one does not
							// skip the others.
							try {
								data.closeResources();
							} catch (Exception ignored) {
							}
							try {
								connector.release(handle);
							} catch (Exception ignored) {
							}
							try {
								reader.reset();
							} catch (Exception ignored) {
							}
						}
					} catch (Exception e) {
						// An exception shows the generic failure dialog here and then, through
						// error, the test-failed dialog below.
						error = true;
						controller.showDialog(new DefaultDialogOptions(), Messages2.getString("error"),
								new Object[] { Messages2.getString("error.operation.failed") }, 0, 1);
					}
				} finally {
					// Always unregisters before the result dialog, even when the task throws.
					controller.unregisterPanel(TestArchiveAction.this, (FileObject2) panel);
				}
				if (error) {
					controller.showDialog(new DefaultDialogOptions(), Messages2.getString("menu.archive"),
							new Object[] { Messages2.getString("error.test.archive") }, 0, 1);
				} else {
					controller.showDialog(new InfoPanelComponent(), Messages2.getString("menu.archive"),
							new Object[] { Messages2.getString("text.test.archive.pass") }, 0, 1);
				}
			}
		});
	}

	public final void updateMenuText(WorkspaceController controller, MenuManager menu, String source, Object target)
			throws Exception {
	}

	public final void setTarget(Object target) {
	}

	public final int execute(WorkspaceController controller, int flag, KeyEvent event, KeyStroke stroke,
			Object target) throws Exception {
		register(controller, null, null, null, null);
		return 0;
	}

	public final void cleanup() {
	}

	public final void dispose() {
	}

	public final void finalize() throws Throwable {
		super.finalize();
	}
}
