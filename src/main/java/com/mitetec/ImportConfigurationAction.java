/*
 * Menu action that lets the user pick a configuration archive and syncs it into place. register
 * shows a dialog with a file chooser, prepares a batch over the configuration directory, and adds
 * a sync task from the chosen archive into that directory's parent. isAvailable reports false and
 * the other handlers do nothing.
 */
package com.mitetec;

import javax.swing.JTextField;

public final class ImportConfigurationAction implements MenuActionHandler {
	

	@Override
	public final boolean isAvailable() {
		
		return false;
	}
	

	@Override
	public final void register(final WorkspaceController workspace, final MenuManager menuManager, String label , String name, Object param) {
		
		try
			{
				// The chooser is preset to a file name built from PrefKeys.fullTitle, the
				// localized application name and 2.0.configuration.zip.
				final FileChooserField fcf = new FileChooserField(PrefKeys.fullTitle + Messages2.getString("application.name")+"2.0"+".configuration.zip", (byte) 0);
				
			
			final DialogResult dr = workspace.showDialog(
				new DialogOptions()
				, Messages2.getString("title.window.import_configuration")
				, new Object[]{Messages2.getString("button.import")
					, Messages2.getString("interaction.import_configuration")
					,fcf
					}
				,
				
				0, 5,
				4, 2
			
			);
			
			// Any result other than index 1 ends the action with no changes.
			if (dr.index != 1) {
				return;
			}
			
			
			final JTextField of = ((JTextField)fcf.getInput("o"));
			final String fileName = of.getText();
			final TaskBatch syncBatch = new TaskBatch(TaskBatch.collectItems(null, workspace), new ItemSelection[]{
				new ItemSelection(workspace.currentProject, new FileEntry2[]{workspace.currentProject.fileSystem.fromPath(AppPaths.configDirectory)
				})});
			
			// The chosen path goes through ArchivePath.markFolder before it is resolved to the
			// entry to sync from.
			FileEntry2 fromEntry = workspace.currentProject.fileSystem.fromObject(ArchivePath.markFolder(workspace.currentProject,fileName));
			
			workspace.addToolWindow(new SourceSyncTask(workspace, workspace.currentProject, fromEntry, new java.io.File(AppPaths.configDirectory).getParent()) {
		    	
		    	@Override
		    	public boolean isParallel(){
		    		// The batch runs when the task queries isParallel, with its failures ignored;
		    		// the task always reports itself as parallel.
		    		try {
		    			syncBatch.processItems(true);
		    		} catch (Exception ee2) {
		    			
		    		}
		    		return true;
		    	}

		    });
			
			} catch (Exception ex){
				// Any exception during setup is shown in an error dialog with the import window's
				// title.
				javax.swing.JOptionPane.showMessageDialog(null, ex.toString(), Messages2.getString("title.window.import_configuration"), javax.swing.JOptionPane.ERROR_MESSAGE);
		    	
		    }
	
	}
	
	
	@Override
	public final void onFullscreenChanged(final boolean fullScreenEnabled) {

	}

	
	@Override
	public final void updateMenuText(final WorkspaceController workspace, final MenuManager menuManager, String action , Object param){

	}

}
