/*
 * Gives the archive-adding action its tar.gz writer and ".tar.gz" extension, and wraps the source
 * panel's current selection as one task.
 */
package com.mitetec;

public class AddToTarGzArchiveAction extends AddToArchiveAction {

	public final EntryWriter getArchiveType() {
		return new TarGzWriter();
	}

	public ItemSelection[] createTasks(FileManagerPanel sourcePanel) {
		return new ItemSelection[] {
			new ItemSelection(sourcePanel, sourcePanel.getSelectedEntries())
		};
	}

	public final String getExtension() {
		return ".tar.gz";
	}

}
