/*
 * Opens a file search panel on the active side, seeded with entries from the active file manager
 * panel. execute picks the entries, and openSearchFor opens the panel and defers filling the
 * search form to the Swing event queue.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public final class SearchFileAction extends AbstractMenuAction {
	public static Class cachedClass;

	public final int execute(WorkspaceController controller, int flag, KeyEvent event, KeyStroke stroke,
			Object target) throws Exception {
		openSearch(controller, (FileManagerPanel) controller.getActivePanel());
		return 0;
	}

	/**
	 * Only the first selected row's state decides; the fallback is a one-element array holding the
	 * file system's current directory.
	 */
	public final void openSearch(WorkspaceController controller, FileManagerPanel panel) {
		// search the selected entries, or the current file if the first row is not selected
		openSearchFor(controller, panel, panel.isSelected(panel.getSelectedRows()[0]) ? panel
				.getSelectedEntries() : new FileEntry2[] { panel.fileSystem.getCurrentDirectory() });
	}

	public final void openSearchFor(WorkspaceController controller, final FileManagerPanel panel,
			final FileEntry2[] entries) {
		try {
			final SearchPanel searchPanel = new SearchPanel(controller, null, "searchfile");
			controller.openPanelOnActiveSide(searchPanel);
			// Resolved once and cached in the static field; the class name is the key for fetching
			// the form from the search panel.
			Class formClass = cachedClass;
			if (formClass == null) {
				try {
					formClass = Class.forName("com.mitetec.FileSearchPanel");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				cachedClass = formClass;
			}
			final FileSearchPanel searchForm = (FileSearchPanel) searchPanel.getValue(formClass.getName());
			// Deferred so the form is filled after the panel is opened; exceptions inside this
			// runnable are not caught by the catch below.
			SwingUtilities.invokeLater(new Runnable() {
				public final void run() {
					searchForm.deleteSelected(new int[1]);
					searchForm.apply(panel, entries);
					panel.resetSelection();
					searchPanel.activate();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	public final void releaseResources() {
	}
}
