package com.mitetec;

import java.awt.Dimension;

/**
 * Copies or moves one file with a copy job: asks before an existing target is
 * overwritten, asks again (retry, skip, abort) when the job fails, and deletes
 * the source of a move. One Transfer serves all files of a copy run, so the
 * "overwrite all" and "skip all errors" answers hold for the whole run.
 */
public final class Transfer {
	// 4096 once the user chose to overwrite all existing targets, 16384 to skip them all
	private int overwritePolicy = 0;

	private boolean skipAllErrors = false;

	/**
	 * @param mode the transfer mode; bit 1 set is a copy, clear a move
	 * @return 0 when done, 8192 when the file was skipped, 16384 when the run
	 *  shall copy no more files, 32 when it shall end at once
	 */
	public final int copyOrMoveFile(WorkspaceController workspace, FileSystemHandle progress, CopyJob job, int mode, String sourcePath,
			AbstractPlugin sourcePlugin, FileEntry2 source, FileAccess sourceFs,
			AbstractPlugin targetPlugin, FileEntry2 target, FileAccess targetFs) {
		boolean copy = (mode & 1) == 1;
		if (sourcePath.equals(targetFs.getPathString(target))) {
			return 8192;
		}
		// 4: cancel the rest, 8192: skip this file, 4096: overwrite all, 16384: skip all existing files
		if (overwritePolicy == 0 && target.exists()) {
			DialogResult answer = workspace.showDialog(
					new OverwriteConfirmPanel(),
					Messages2.getString("title.window.file.exists"),
					new Object[] {
						new Integer(copy ? 0 : 1),
						targetFs.getDisplayPath(target),
						new long[] { source.getLastModified(), source.getLength() },
						new long[] { target.getLastModified(), target.getLength() }
					},
					0,
					30724);
			if (answer.index == 4) {
				return 16384;
			}
			if (answer.index == 8192) {
				return 8192;
			}
			if (answer.index == 4096 || answer.index == 16384) {
				overwritePolicy = answer.index;
			}
		}
		if (overwritePolicy == 16384 && target.exists()) {
			return 8192;
		}
		runJob(job, sourcePlugin, source, sourceFs, targetPlugin, target, targetFs, progress);
		// 32 aborts the run, 8192 and 16384 give up on this file, anything else retries it
		while (!skipAllErrors && job.getStatus().failed) {
			StringBuffer html = new StringBuffer(0x190);
			html.append("<HTML>" + Messages2.getString(job.getStatus().message));
			html.append("<BR>" + (copy ? Messages2.getString("text.copy.file") : Messages2.getString("text.move.file")) + ":<BR>");
			html.append("<TABLE><TR><TD align = 'right'>" + Messages2.getString("text.from") + ":</TD><TD><B>" + sourceFs.getDisplayPath(source) + "</B></TD></TR>");
			html.append("<TR><TD align = 'right'>" + Messages2.getString("text.to") + ":</TD><TD><B>" + targetFs.getDisplayPath(target) + "</B></TD></TR></TABLE>");
			if (job.getStatus().index == 93) {
				html.append("<BR><BR>" + Messages2.getString("interaction.remove.write.protection"));
			}
			html.append("</HTML>");
			DefaultDialogOptions options = new DefaultDialogOptions();
			options.size = new Dimension(430, 175);
			DialogResult answer = workspace.showDialog(options, Messages2.getString("error"), new Object[] { html.toString() }, 0, 24672, 8192);
			skipAllErrors = answer.index == 16384;
			if (answer.index == 32) {
				return 32;
			}
			if (answer.index == 8192 || answer.index == 16384) {
				return 8192;
			}
			job.getStatus().clear();
			runJob(job, sourcePlugin, source, sourceFs, targetPlugin, target, targetFs, progress);
		}
		if (job.getStatus().failed) {
			return 8192;
		}
		if (!copy) {
			try {
				sourceFs.deleteFile(source);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	private void runJob(CopyJob job, AbstractPlugin sourcePlugin, FileEntry2 source, FileAccess sourceFs,
			AbstractPlugin targetPlugin, FileEntry2 target, FileAccess targetFs, FileSystemHandle progress) {
		try {
			job.prepare(sourcePlugin, sourceFs, source, targetPlugin, targetFs, target, (Tracker) progress);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!job.getStatus().failed) {
			job.run();
		}
	}
}
