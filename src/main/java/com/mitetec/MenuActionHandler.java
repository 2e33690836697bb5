package com.mitetec;

/**
 * Handler of a menu or toolbar command. The MenuManager instantiates it from
 * the registry, hands it its command name once the menu is built
 * (updateMenuText) and runs it when the item is chosen (register).
 */
public interface MenuActionHandler {

	/**
	 * Runs the command of the menu item.
	 */
	public void register(WorkspaceController app, MenuManager manager, String menuName, String commandName, Object target) throws Exception;

	/**
	 * Called once after the menu is built, and on the alternative dispatch.
	 */
	public void updateMenuText(WorkspaceController app, MenuManager manager, String menuName, Object target) throws Exception;

	public boolean isAvailable();

	public void onFullscreenChanged(boolean fullscreen);
}
