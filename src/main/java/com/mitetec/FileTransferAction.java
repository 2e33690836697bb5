/*
 * Abstract base for commands that copy or move the selection of the active file manager panel into
 * the current directory of the secondary panel. execute gathers the panels and paths. copy
 * classifies the transfer, gets a dialog result from the subclass through createResult, and
 * resolves relative target paths. startTransfer then hands a Task3 to workspace.addToolWindow.
 * That task's run builds a FileCopier, ArchiveExtractor or ArchiveCopyTask from the transfer type
 * and the subclass's handlers, executes it and disposes it, while lastResult and lastStatus keep
 * the latest dialog outcome.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public abstract class FileTransferAction implements Command {
	public static final byte CODE_7 = 7;

	public static final byte CODE_9 = 9;

	public static final byte CODE_16 = 16;

	public static final byte CODE_1 = 1;

	public static final byte CODE_2 = 2;

	public static final byte CODE_3 = 3;

	public static final byte CODE_4 = 4;

	public static final byte CODE_5 = 5;

	public static final byte CODE_6 = 6;

	public DialogResult lastResult = null;

	public int lastStatus = -1;

	public abstract void update();

	public final void release() {
		try {
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void dispose() {
		release();
	}

	public abstract void prepare(FileManagerPanel source,
			FileManagerPanel destination);

	public abstract byte getTaskType();

	public abstract void onUndo(FileManagerPanel sourcePanel,
			FileManagerPanel targetPanel);

	public abstract void doTransfer(FileManagerPanel sourcePanel,
			FileManagerPanel targetPanel);

	public abstract CopyJob copyHandler();

	public abstract CopyJob moveHandler();

	public abstract CopyJob conflictHandler();

	public abstract CopyJob overwriteHandler();

	public final int startTransfer(WorkspaceController workspace,
			FileManagerPanel sourcePanel, FileEntry2[] files,
			FileManagerPanel targetPanel, GlobFilter destinationPattern,
			FileEntry2 targetFile) {
		return startTransferWithCallback(workspace, sourcePanel, files, targetPanel,
				destinationPattern, targetFile, null);
	}

	/**
	 * Returns the entry's type code, but forces it to 16 whenever the panel's current directory is
	 * a VfsFileEntry, whatever the entry itself is.
	 */
	private int classifySource(FileManagerPanel source, FileEntry2 sourceFile) {
		byte copyType = sourceFile.getType();

		if (source.fileSystem.getCurrentDirectory() instanceof VfsFileEntry) {
			copyType = 16;
		}

		return copyType;
	}

	public final int startTransferWithCallback(final WorkspaceController workspace,
			final FileManagerPanel source, final FileEntry2[] files,
			final FileManagerPanel target,
			final GlobFilter destinationPattern,
			final FileEntry2 targetFile, final TransferCallback onComplete) {
		// An empty selection and a queued task both return -1, so the return value does not report
		// the outcome.
		if (files == null || files.length == 0) {
			return -1;
		}

		// prepare is called before the task is handed to the workspace.
		prepare(source, target);
		final int t1 = classifySource(source, files[0]);

		final int t2 = classifySource(target, target.fileSystem
				.getCurrentDirectory());

		workspace
				.addToolWindow((Task3) new Task3() {

					private void unregister() {
						workspace.unregisterPanel(this,
								source);
						workspace.unregisterPanel(this,
								target);
					}

					public final PropertyPanel createReporter() {
						return null;
					}

					// onStop runs doTransfer and onStart runs onUndo. Each then unregisters the
					// task from both panels.
					public final void onStop() {
						doTransfer(source, target);
						unregister();
					}

					public final void onStart() {
						onUndo(source, target);
						unregister();
					}

					// Registers the task with both panels and sets the progress flag before any
					// job is built.
					public final void run() {
						workspace.registerPanel(this,
								source);
						workspace.registerPanel(this,
								target);
						setProgressFlag(true);
						// The callback fires before the job is built and run, and any exception it
						// throws is ignored.
						if (onComplete != null) {
							try {
								onComplete.onComplete();
							} catch (Exception ignored) {
							}
						}
						Disposable job = null;
						try {
							// The type is recomputed from the first file and the target's current
							// directory. Each case pairs a job class with one subclass handler;
							// for example, type 1 uses FileCopier with overwriteHandler, and type
							// 4 uses ArchiveExtractor with copyHandler.
							switch (FileTransferAction.classifyTransfer(
									FileTransferAction.this, source,
									files[0], target,
									target.fileSystem
											.getCurrentDirectory())) {
							case 1:
								((FileCopier) (job = new FileCopier(
										source,
										target,
										getTaskType(),
										overwriteHandler(),
										destinationPattern)))
										.setSelectedFiles(files);
								break;
							case 2:
								job = new ArchiveExtractor(
										source,
										target,
										files,
										getTaskType(),
										conflictHandler(),
										destinationPattern);
								break;
							case 3:
								((FileCopier) (job = new FileCopier(
										source,
										target,
										getTaskType(),
										moveHandler(),
										destinationPattern)))
										.setSelectedFiles(files);
								break;
							case 4:
								job = new ArchiveExtractor(
										source,
										target,
										files,
										getTaskType(),
										copyHandler(),
										destinationPattern);
								break;
							case 5:
								((FileCopier) (job = new FileCopier(
										source,
										target,
										getTaskType(),
										moveHandler(),
										destinationPattern)))
										.setSelectedFiles(files);
								break;
							case 6:
								// Type 6 builds a job only if the target file is an archive;
								// otherwise job stays null and nothing runs.
								if (ArchiveCopyTask
										.isArchive(target,
												targetFile)) {
									job = new ArchiveCopyTask(
											workspace,
											this,
											target,
											targetFile,
											source,
											files,
											destinationPattern.pattern);
								}
								break;
							default:
								break;
							}
							if (job != null) {
								job.execute(workspace, this);
							} else {
								new StringBuffer(
										"inrecognize copy/move task, 1: ")
										.append(t1)
										.append(", 2: ")
										.append(t2).toString();
							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// The job is disposed even when execute throws.
							if (job != null) {
								Disposer.disposeAll(job);
							}
						}
					}

					public final void onEvent(Object event) {
					}

					// The task's priority is the subclass's transfer mode.
					public final int getPriority() {
						return getTransferMode();
					}

					public final Object getResult() {
						return null;
					}

				});
		return -1;
	}

	/**
	 * The checks run in order and the first match wins, testing each code for the exact value 2 or
	 * for bits 0x8 and 0x10. Source 2 with target 16 gives 3, and source 8 with target 2 gives 2.
	 * Source 24 with target 2 also gives 2, because the 0x8 rule comes before the 0x10 rule. Codes
	 * that match no rule give 0.
	 */
	private int chooseTransferType(FileManagerPanel source,
			FileEntry2 sourceFile, FileManagerPanel target,
			FileEntry2 targetFile) {
		final int sourceCode = classifySource(source, sourceFile);
		final int targetCode = classifySource(target, targetFile);
		if ((sourceCode == 2) && (targetCode == 2)) {
			return 1;
		}
		if (((sourceCode & 0x8) == 8) && (targetCode == 2)) {
			return 2;
		}
		if ((((sourceCode & 0x10) == 16) && (targetCode == 2))
				|| ((sourceCode == 2) && ((targetCode & 0x10) == 16))) {
			return 3;
		}
		if (((sourceCode & 0x8) == 8) && ((targetCode & 0x10) == 16)) {
			return 4;
		}
		if ((((sourceCode & 0x10) == 16) && ((targetCode & 0x10) == 16))
				|| (((sourceCode & 0x10) == 16) && ((targetCode & 0x10) == 16))) {
			return 5;
		}
		if ((sourceCode == 2) && ((targetCode & 0x8) == 8)
				&& ArchiveCopyTask.isArchive(target, targetFile)) {
			return 6;
		}
		return 0;
	}

	public final int copy(final WorkspaceController workspace,
			final FileManagerPanel sourcePanel,
			final FileManagerPanel targetPanel,
			final FileEntry2[] sourceFiles,
			FileEntry2 targetFile, final String baseDirectory)
			throws Exception {
		if (sourceFiles == null || sourceFiles.length == 0) {
			return -1;
		}

		// Directories count as unsupported and everything else as supported. These counts set bits
		// 2 and 1 of the options passed to createResult.
		int supportedCount = 0;
		int unsupportedCount = 0;
		for (int i = 0; i < sourceFiles.length; i++) {
			if (sourceFiles[i].isDirectory()) {
				unsupportedCount++;
			} else {
				supportedCount++;
			}
		}

		int transferType = chooseTransferType(sourcePanel, sourceFiles[0],
				targetPanel, targetPanel.fileSystem.getCurrentDirectory());
		// Type 0 shows an error dialog and returns 0 without queuing anything.
		if (transferType == 0) {
			workspace
					.showDialog(
							new DefaultDialogOptions(),
							Messages2.getString("error"),
							new Object[] { Messages2
									.getString("error.operation.failed") },
							0, 1);
			return 0;
		}

		// After the type check, the same variable is reused for the selection size, which
		// createResult receives as totalCount.
		transferType = sourceFiles.length;
		int options = 0;
		if (supportedCount > 0) {
			options |= 1;
		}
		if (unsupportedCount > 0) {
			options |= 2;
		}

		lastResult = createResult(workspace, transferType, options,
				targetFile, baseDirectory, targetPanel);

		// Only a dialog result with index 1 continues, and its value must be a GlobFilter holding
		// the target path and pattern.
		if ((lastStatus = lastResult.index) == 1) {

			String targetPath = ((GlobFilter) lastResult.value).path;
			// On the local protocol, a target starting with .. is treated as relative. On Windows,
			// so is any path shorter than two characters or without a colon at index 1. So C:\x
			// stays as it is, while docs\x is resolved against the source panel's current
			// directory.
			if (targetPanel.fileSystem.getProtocol().equals("local")
					&& ((targetPath.startsWith("..")) || (PlatformInfo.isWindows && ((targetPath
							.length() < 2) || (targetPath.length() >= 2 && targetPath
							.charAt(1) != ':'))))) {

				// If resolution throws, the error is swallowed, and control falls through to the
				// startTransfer call that uses the dialog's unresolved value.
				try {
					PathResolver2 nav = new PathResolver2(
							sourcePanel.currentDir);
					targetPath = nav.resolvePath(targetPath);
					targetFile = sourcePanel.fileSystem.fromPath(targetPath);

					startTransfer(workspace, sourcePanel, sourceFiles,
							targetPanel,
							new GlobFilter(
									((GlobFilter) lastResult.value).pattern,
									targetPath), targetFile);
					return 0;
				} catch (Exception ignored) {
				}

			} else if (targetPanel.fileSystem.getProtocol().equals(
					"local")
					&& PlatformInfo.isWindows
					&& (((targetPath.length() < 2) || (targetPath.length() >= 2 && targetPath
							.charAt(1) != ':')))) {
				// For a single source file and a target ending in a slash, a backslash or a dot, a
				// trailing separator is ensured and then the file's name is appended.
				if ((sourceFiles.length == 1)
						&& ((targetPath.endsWith("/"))
								|| (targetPath.endsWith("\\")) || (targetPath
								.endsWith(".")))) {
					targetPath = TextUtils.ensureEndsWithString(
							targetPath,
							targetPanel.fileSystem.getSeparator())
							+ sourceFiles[0].getName();
				}

				PathResolver2 navigator = new PathResolver2(
						targetPanel.currentDir);
				targetPath = navigator.resolvePath(targetPath);
				final FileEntry2 resolvedFile = targetPanel.fileSystem
						.fromPath(targetPath);

				startTransfer(
						workspace,
						sourcePanel,
						sourceFiles,
						targetPanel,
						new GlobFilter(
								((GlobFilter) lastResult.value).pattern,
								targetPath), resolvedFile);
				return 0;
			}
			startTransfer(workspace, sourcePanel, sourceFiles,
					targetPanel, (GlobFilter) lastResult.value,
					targetFile);
		}
		return 0;
	}

	public final int execute(WorkspaceController workspace, int keyCode,
			KeyEvent keyEvent, KeyStroke keyStroke, Object payload)
			throws Exception {
		FileManagerPanel sourcePanel = (FileManagerPanel) workspace
				.getActivePanel();
		FileManagerPanel targetPanel = (FileManagerPanel) workspace
				.getSecondaryPanel();

		// baseDirectory is the target directory's path, with a trailing separator ensured.
		return copy(
				workspace,
				sourcePanel,
				targetPanel,
				((FileManagerPanel) workspace.getActivePanel())
						.getSelectedEntries(),
				targetPanel.fileSystem.getCurrentDirectory(),
				TextUtils.ensureEndsWithString(targetPanel.fileSystem
						.getPathString(targetPanel.fileSystem
								.getCurrentDirectory()), targetPanel.fileSystem
						.getSeparator()));
	}

	public abstract int getTransferMode();

	public abstract DialogResult createResult(
			WorkspaceController workspace, int totalCount, int options,
			FileEntry2 fileEntry, String destination,
			FileManagerPanel destinationPanel);

	public final void setTarget(Object value) {
	}

	public final void finalize() throws Throwable {
		super.finalize();
		release();
	}

	public final DialogResult getResult() {
		return lastResult;
	}

	public final int getStatus() {
		return lastStatus;
	}

	/**
	 * Static bridge that lets the anonymous task call the private chooseTransferType.
	 */
	public static final int classifyTransfer(
			FileTransferAction transferAction, FileManagerPanel source,
			FileEntry2 sourceFile, FileManagerPanel target,
			FileEntry2 targetFile) {
		return transferAction.chooseTransferType(source, sourceFile, target,
				targetFile);
	}
}
