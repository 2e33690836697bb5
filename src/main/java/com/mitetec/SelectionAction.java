package com.mitetec;

/**
 * Action that opens a search for the selected entry.
 */
public final class SelectionAction
    implements MenuActionHandler
{
	/**
	 * @see com.mitetec.MenuActionHandler#register(WorkspaceController, MenuManager, String, String, Object)
	 */
	public void register(WorkspaceController workspace, MenuManager manager, String action, String fileType, Object baseURI)
        throws Exception
	{
		FileEntry2 file;

		file = null;
		
		// The menu item under this handler's name may hold the chosen entry; anything but a
		// ValueHolder leaves file null.
		if (manager.getMenuItem(manager.getNameOf(this)) instanceof ValueHolder)
			file = (FileEntry2)((ValueHolder)manager.getMenuItem(manager.getNameOf(this))).get();
		
		// Without an entry a plain search opens. Otherwise the search is scoped to that entry, and
		// the active panel must be a FileManagerPanel.
		if (file == null)
			new SearchFileAction().execute(workspace, 100, null, null, null);
		else
			new SearchFileAction().openSearchFor(workspace, (FileManagerPanel)workspace.getActivePanel(), new FileEntry2[] {file});
	}

	/**
	 * @param state
	 */
	public void onFullscreenChanged(boolean state)
	{
	}

	/**
	 * @return boolean
	 */
	public boolean isAvailable()
	{
		return true;
	}

	/**
	 * @param workspace
	 * @param manager
	 * @param action
	 * @param baseURI
	 * @see com.mitetec.MenuActionHandler#updateMenuText(WorkspaceController, MenuManager, String, Object)
	 */
	public void updateMenuText(WorkspaceController workspace, MenuManager manager, String action, Object baseURI)
        throws Exception
	{
	}
}
