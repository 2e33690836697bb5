package com.mitetec;

/**
 * A menu handler that runs another handler: the File > New items for network
 * connections hand their menu click to the handler that defines a new
 * connection of that kind.
 */
public abstract class DelegatingAction3 extends DefaultFlagBase {

	public final void register(WorkspaceController workspace, MenuManager menuManager, String menuId, String menuText, Object parameter)
		throws Exception {
		getDelegate().register(workspace, menuManager, menuId, menuText, parameter);
	}

	public final void updateMenuText(WorkspaceController workspace, MenuManager menuManager, String menuId, Object object)
		throws Exception {
	}

	/**
	 * Returns the handler that does the work.
	 */
	public abstract MenuActionHandler getDelegate();
}
