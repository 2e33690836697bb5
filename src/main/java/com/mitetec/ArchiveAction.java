/*
 * Asks for an archive name and format for the entry selected in the active file panel, then hands
 * the work to the matching archiver. execute reuses register for the key binding and passes null
 * for every other argument; the remaining methods do nothing.
 */
package com.mitetec;

public final class ArchiveAction extends DefaultFlagBase implements Command {
	
	
	@Override
	public final void register(final WorkspaceController workspace, final MenuManager menuManager, String label , String name , Object param ) throws Exception {

		
		final FileManagerPanel selectedPanel = ((FileManagerPanel)workspace.getActivePanel());
			
		final boolean parentSelected = selectedPanel.isParentSelected();
		// When a parent-directory entry is selected there is nothing to archive, so no dialog is
		// shown.
		if (parentSelected) {
			return;
		}
		
			
			DialogPanel dp;
			(dp = new DialogPanel()).setup(true, selectedPanel.fileSystem.getCurrentDirectory());
			
			
			// The default name is the value held by this command's menu item when a menu manager
			// is present and that value is non-null. Otherwise it is a unique name built from the
			// selected entry's base name plus .zip.
			final DialogResult dr = workspace.showDialog(
				dp
				, Messages2.getString("menu.add.to.archive.without.name")
				, new Object[]{Messages2.getString("add.file.name") 
					, (menuManager != null && ((ValueHolder)(menuManager.getMenuItem(menuManager.getNameOf(this)))).get() != null ? ((ValueHolder)(menuManager.getMenuItem(menuManager.getNameOf(this)))).get().toString() : 
					IoUtils.uniqueFileName(selectedPanel, Labeled.getBaseName(selectedPanel.getSelectedEntry()), selectedPanel.getSelectedEntry(), ".zip")),
					new String [] {"zip", "tar.gz", "tar.bz2"}
					}
				, 2, 
				5
			
			);
			// Only dialog result index 1 goes on to archiving.
			if (dr.index == 1){
				AddToArchiveAction zipAction = null;
				// tar.bz2 and tar.gz pick their own archivers; any other selected type, zip
				// included, falls back to the zip archiver.
				if (dp.getSelectedType().equals("tar.bz2")){
					zipAction = new TarBz2Archiver();
				}else if (dp.getSelectedType().equals("tar.gz")){
					zipAction = new AddToTarGzArchiveAction();
				} else {
					zipAction = new AddToZipArchiveAction();
				}
				(new StringBuffer("select: ")).append(dp.getSelectedType()).append(": ").append(zipAction.getClass().getName()).toString();
				
				// The name typed in the dialog becomes the target before the archiver's register
				// runs with the same arguments.
				zipAction.targetName = dr.value.toString();
				zipAction.register( workspace,  menuManager,  label,  name,  param);
			}
		
	}

	
	@Override
	public final void updateMenuText(final WorkspaceController workspace, final MenuManager menuManager, String action , Object param) throws Exception{

	}

	/** The key (Alt+F5) runs the menu command. */
	public final int execute(WorkspaceController workspace, int modifiers, java.awt.event.KeyEvent event, javax.swing.KeyStroke stroke, Object data) throws Exception {
		register(workspace, null, null, null, null);
		return 0;
	}

	public final void setTarget(Object target) {
	}

	public final void dispose() {
	}
	
}
