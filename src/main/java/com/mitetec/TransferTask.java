package com.mitetec;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Background task that writes the files and folders of some selections into
 * one archive file (name) in a folder (entry) of a file panel, through an
 * EntryWriter: backups, configuration exports. A subclass may wrap the output
 * stream (encryption) and does its own work once the archive is complete.
 */
public abstract class TransferTask extends Task3 {
	private final WorkspaceController controller;
	private final EntryWriter writer;
	private final FileManagerPanel panel;
	public final FileEntry2 targetEntry;
	private final ItemSelection[] sources;
	private final String name;
	/** Glob pattern of the file names written (folders are always written). */
	public String filePattern = "*";

	public TransferTask(WorkspaceController controller, EntryWriter writer, FileManagerPanel panel, FileEntry2 targetEntry, ItemSelection[] sources, String name) {
		this.controller = controller;
		this.writer = writer;
		this.panel = panel;
		this.targetEntry = targetEntry;
		this.sources = sources;
		this.name = name;
	}

	/** Called before the archive is written. */
	public void prepare() {
	}

	/** Called after the archive is written completely. */
	public abstract void onComplete();

	/** The stream the archive bytes go to; the given one by default. */
	public OutputStream wrap(OutputStream out) throws Exception {
		return out;
	}

	public final void run() {
		prepare();
		controller.registerPanel(this, panel);
		final FileEntry2 target = panel.fileSystem.fromPath(TextUtils.ensureEndsWithString(panel.fileSystem.getPathString(targetEntry), panel.fileSystem.getSeparator()) + name);
		boolean written = false;
		final AbstractPlugin outStreams = panel.fileSystem.createStreamFactory();
		try {
			final OutputStream out = wrap(panel.fileSystem.openOutputStreamOf(target, false, outStreams));
			try {
				writer.writeTo(out);
				try {
					for (int i = 0; i < sources.length; i++) {
						writeSelection(sources[i]);
					}
				} finally {
					writer.finish();
				}
			} finally {
				out.close();
			}
			written = true;
		} catch (Exception e) {
			e.printStackTrace();
			controller.showDialog(new DefaultDialogOptions(), Messages2.getString("error"), new Object[] { Messages2.getString("error.operation.failed") }, 0, 1);
		} finally {
			outStreams.close();
			controller.unregisterPanel(this, panel);
		}
		if (written) {
			onComplete();
		} else {
			panel.fileSystem.deleteFile(target);
		}
	}

	/** Writes the folders and the files (matching the pattern) under the entries of a selection. */
	private void writeSelection(ItemSelection selection) throws Exception {
		final FileAccess fs = selection.tab.fileSystem;
		final FileListBuilder builder = new FileListBuilder();
		final Task3 listing = builder.createFileList(controller, this, selection.tab, selection.files, filePattern);
		while (controller.isTaskRunning(listing)) {
			ThreadUtils.sleep(100L);
		}
		final List[] lists = builder.unpackLists(this, listing);
		final List files = lists[0];
		final List directories = lists[1];
		for (int i = 0; i < directories.size(); i++) {
			final FileEntry2 dir = (FileEntry2) directories.get(i);
			writer.writeEntry(relativeName(fs, selection.files, dir), dir.getLastModified(), 0L, null, null);
		}
		for (int i = 0; i < files.size(); i++) {
			final FileEntry2 file = (FileEntry2) files.get(i);
			final String entryName = relativeName(fs, selection.files, file);
			reportProgress(i + 1, entryName);
			final AbstractPlugin inStreams = fs.createStreamFactory();
			try {
				final InputStream in = fs.openInputStream(file, inStreams);
				try {
					writer.writeEntry(entryName, file.getLastModified(), file.getLength(), in, null);
				} finally {
					in.close();
				}
			} finally {
				inStreams.close();
			}
		}
	}

	/** The name of an entry in the archive: its path below the folder that holds its selected root. */
	private static String relativeName(FileAccess fs, FileEntry2[] roots, FileEntry2 file) throws Exception {
		final String path = fs.getPathString(file);
		String root = null;
		for (int i = 0; i < roots.length; i++) {
			final String rootPath = fs.getPathString(roots[i]);
			if (path.startsWith(rootPath) && (root == null || rootPath.length() > root.length())) {
				root = rootPath;
			}
		}
		String parent = fs.getPathString(fs.getCanonicalFile2(fs.fromPath(root + fs.getSeparator() + "..")));
		parent = TextUtils.ensureEndsWithString(parent, fs.getSeparator());
		String relative = path.substring(Math.min(parent.length(), path.length())).replace('\\', '/');
		return file.isDirectory() ? TextUtils.ensureEndsWithString(relative, "/") : relative;
	}
}
