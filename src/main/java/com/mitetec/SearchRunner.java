package com.mitetec;

import javax.swing.SwingUtilities;

/**
 * Runs the search just set up by a FileSearchPanel: the pages of the search panel
 * are started (the form puts its settings and the folders to search in into the
 * search query, the result page drops the old results), the result page is
 * shown, the search task is run and, when it has ended, the form is given back
 * to the user.
 */
public final class SearchRunner implements Runnable {
	// run by WorkspaceController.runLater in a thread of its own
	private final FileSearchPanel panel;

	public SearchRunner(FileSearchPanel panel) {
		this.panel = panel;
	}

	public final void run() {
		final WorkspaceController app = panel.getApp();
		final Task3 task = FileSearchPanel.getSearchTask(panel);
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public final void run() {
					panel.getMain().start();
					panel.getMain().selectPage(ResultSink.class);
				}
			});
			app.addToolWindow(task);
			while (app.isTaskRunning(task)) {
				ThreadUtils.sleep(100);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		FileSearchPanel.finishSearch(panel, task.finished);
	}
}
