/*
 * Copies each item selected on the active panel's current page into the secondary file manager's
 * current directory, using one TaskDefaults per item. Only the first task prompts, and the folder
 * chosen there becomes the target for the rest. A failure on one item is printed and the loop
 * continues; every return path yields 0.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public final class PictureResizeCommand implements Command {

	public final int execute(WorkspaceController middleTabs2, int parrentMenuId, KeyEvent command, KeyStroke Keystroke, Object absoluteMenuId) throws Exception {

		final ItemSelection[] t = ((ItemSource) ((PageHost) middleTabs2.getActivePanel()).currentPage).getSelectedItems();
		final String targetDir = ((FileManagerPanel) middleTabs2.getSecondaryPanel()).currentDir;
		String switchedDirestory = targetDir;
		final TaskBatch taskBatch = new TaskBatch(TaskBatch.collectItems(null, middleTabs2), t);
		if (t == null
				|| t.length <= 0)
			return 0;
		for (int i = 0; i < t.length; i++) {

			try {
				TaskDefaults targetDocument;
				// Only the last item's task gets an onFinished hook, which schedules
				// taskBatch.processItems(true) on the Swing event thread.
				if (i == t.length - 1)
					targetDocument = new TaskDefaults(false) {

						public void onFinished()	{
							SwingUtilities.invokeLater(new Runnable()
							{
								public void run()
								{
									taskBatch.processItems(true);
								}
							});
						}


					}.withPrompt(i == 0);
				else
					targetDocument = new TaskDefaults(false).withPrompt(i == 0);
				// A lastStatus of 8 ends the whole run, so neither this item nor any later one is
				// copied.
				if (targetDocument.lastStatus == 8)
					return 0;
				targetDocument.copy(middleTabs2,
						t[i].tab,
						middleTabs2.currentProject,
						t[i].files,
						t[i].tab.fileSystem
								.fromPath(switchedDirestory), switchedDirestory);
				// The first prompt's answer is reused for later items; if it names a file, the
				// path of that file plus "/../", as rebuilt by the file system, is used instead.
				if (i == 0)
				{
					final String sharedFolder = ((GlobFilter) targetDocument.lastResult.value).path;
					switchedDirestory = sharedFolder;
					// a file as target means its parent folder is used
					if (t[i].tab.fileSystem.fromPath(sharedFolder)
							.isFile())
						switchedDirestory = t[i].tab.fileSystem.getPathString(t[i].tab
								.fileSystem.fromPath(sharedFolder + "/../"));
				}

			}catch(final Exception e)
			{
				e.printStackTrace();
			}
		}

		return 0;

	}

	public final void releaseResources() {

	}

	public final void dispose() {


	}

	public final void finalize() throws Throwable {
		super.finalize();
	}

	public final void setTarget(final Object sharedLibrary) {

	}

}
