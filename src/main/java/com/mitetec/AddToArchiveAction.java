/*
 * Registers a menu action that packs the selection of a local-protocol file manager panel into an
 * archive and runs the packing as a tool-window task. register finds an archive name in one of
 * three places: the preset targetName, the menu item's held value, or a name dialog. It then
 * appends the subclass extension and works out the folder that contains the reference entry. The
 * subclass's writer and item selections go to a TransferTask. targetName is shared instance state:
 * setTargetName may preset it, and register clears it after queuing the task so the next call
 * starts fresh.
 */
package com.mitetec;

public abstract class AddToArchiveAction extends AbstractMenuAction {

	public String targetName = null;


	public abstract String getExtension();


	public abstract EntryWriter getArchiveType();
	
	
	public abstract ItemSelection[] createTasks(FileManagerPanel fileManager);


	public final void register(final WorkspaceController manager,
			MenuManager list,
			String actionKey,
			String id,
			Object data) throws Exception {
		
		// Only file manager panels whose file system reports the "local" protocol are handled; any
		// other panel makes register return without effect.
		if	(!(manager.getActivePanel() instanceof FileManagerPanel) ||
				!(((FileManagerPanel)manager.getActivePanel()).fileSystem.getProtocol().
						equals("local")))
			return;
		
		final FileManagerPanel fileManager = 
			((FileManagerPanel)manager.getActivePanel());
		
		// An absolute preset targetName picks the reference entry from that path; otherwise the
		// panel's selected entry is used.
		FileEntry2 parentEntry = (targetName != null && IoUtils.isAbsolutePath(targetName) ? 
				fileManager.fileSystem.fromPath(targetName): 
				fileManager.getSelectedEntry());

		if	(ChainUtils.isFolder(parentEntry))
			return;

		if (targetName == null)
			try	{
				// If the menu item is not a ValueHolder, or its value is null, the exception is
				// swallowed and targetName stays null, so the dialog below is shown.
				targetName = ((ValueHolder)list.
						getMenuItem(actionKey)).get().toString();
			} catch (Exception ignored) {
			}
		
		if (targetName == null) {
			TextInput panel = new TextInput();
			
			String title = Messages2.getString("menu.add.to.archive.without.name");
			
			// Dialog items are a label and a default name, followed by a null slot. The default
			// name is the menu item's held value, or a unique name built from the entry's base
			// name and the extension.
			Object[] options = new Object[] {
					Messages2.getString("add.file.name"),
					(list != null && ((ValueHolder)list.getMenuItem(list.getNameOf(this))).get() != null ?
							((ValueHolder)list.getMenuItem(list.getNameOf(this))).get().toString() :
							IoUtils.uniqueFileName(fileManager, Labeled.getBaseName(parentEntry), parentEntry, getExtension())),
					null
			};
			
			int dialog = 1;
			int which = 5;
	
			DialogResult result = manager.showDialog(panel,
					title,
					options,
					dialog,
					which);
	
			// Any button other than index 1 cancels without queuing a task.
			if (result.index != 1)
				return;
	
			targetName = result.value.toString();
			
			// The extension check ignores case, so with an extension of ".zip" the name "a.ZIP" is
			// kept and "a" becomes "a.zip".
			if (!targetName.toLowerCase().endsWith(getExtension().toLowerCase()))
				targetName = new StringBuffer(String.valueOf(targetName)).
					append(getExtension()).
					toString();
		}
		
		// Only the last path element of an absolute name is kept as the archive name.
		if (targetName != null && IoUtils.isAbsolutePath(targetName)) {
			targetName = fileManager.fileSystem.fromPath(targetName).getName();		
		}

		// A separator and ".." are appended to the reference entry's path and the result is
		// canonicalized, so the destination is the folder that contains that entry.
		FileEntry2 entry = fileManager.fileSystem.fromPath(
				new StringBuffer(String.valueOf(
						TextUtils.ensureEndsWithString(fileManager.fileSystem.getPathString(parentEntry),
								fileManager.fileSystem.getSeparator()))).
						append("..").
						append(fileManager.fileSystem.getSeparator()).
						toString());
				
		entry = fileManager.fileSystem.getCanonicalFile2(fileManager.fileSystem.fromPath(fileManager.fileSystem.getPathString(entry)));
		
		Task3 threadedTask = new TransferTask(manager,getArchiveType(),fileManager,entry,createTasks(fileManager),targetName)
		{
			public TaskBatch batch;
			/* (non-Javadoc)
			 * @see com.mitetec.Task#process()
			 */
			public final void onComplete() {
				try	{
					batch.processItems(true);
				} catch (Exception ex3) {				
				}
			}

			
			/* (non-Javadoc)
			 * @see com.mitetec.CompressTask#prepare()
			 */
			public final void prepare()	{
				// Once prepared, the batch holds one selection containing only the new
				// targetEntry, and onComplete processes it.
				batch = new TaskBatch(TaskBatch.collectItems(fileManager, manager),
							new ItemSelection[]{new ItemSelection(fileManager,new FileEntry2[]{targetEntry})});
			}
		};			

		manager.addToolWindow(threadedTask);
		// Reset so a later register call does not reuse this archive name.
		targetName = null;
	}


	public final void setTargetName(String newTargetName) {
		targetName = newTargetName;
	}

	
	public final void updateMenuText(WorkspaceController panel,
			MenuManager list,
			String actionKey,
			Object extra) throws Exception {		
	}

	/* (non-Javadoc)
	 * @see com.mitetec.Releasable#release()
	 */
	public final void releaseResources() {
	}
}
