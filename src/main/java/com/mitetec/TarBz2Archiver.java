/*
 * Archiver with the .tar.bz2 extension that writes through a TarArchiveWriter and archives the
 * source panel's selected entries as one selection.
 */
package com.mitetec;

public class TarBz2Archiver extends AddToArchiveAction {
	
	
	public final EntryWriter getArchiveType(){
		return new TarArchiveWriter( );
	}
	
	
	public ItemSelection [] createTasks(final FileManagerPanel sourcePanel){
		return new ItemSelection[]{new ItemSelection(sourcePanel,sourcePanel.getSelectedEntries())};
	}
	
	public final String getExtension(){

			return ".tar.bz2";
	}
	

}
