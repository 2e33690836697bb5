/*
 * Zip form of the add-to-archive action: it reports the ".zip" extension, builds a new
 * DefaultOutputSink as the entry writer on each call, and creates one task from the source panel's
 * current selection.
 */
package com.mitetec;

public class AddToZipArchiveAction extends AddToArchiveAction {
	// ///////////////////////////////////////////////////////////////////////

	public final String getExtension() {
		return ".zip";
	}

	// ///////////////////////////////////////////////////////////////////////
	
	public ItemSelection[] createTasks(final FileManagerPanel source) 
	{
		return new ItemSelection[] {
			new ItemSelection(source, source.getSelectedEntries()) };
	}

	// ///////////////////////////////////////////////////////////////////////

	public final EntryWriter getArchiveType() {
		return new DefaultOutputSink();
	}
}
