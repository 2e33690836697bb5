package com.mitetec;

/**
 * Builds the context menu of the file panels (MenuItemList with the internal
 * clipboard) and keeps its menu model; {@link #instance} is the menu model of
 * the menu bar.
 */
public final class MenuRegistry {

	/** The menu model of the menu bar. */
	public static MenuManager instance = null;

	/** The menu model of the last context menu built. */
	public MenuManager manager = null;

	/**
	 * Builds the context menu afresh (all items visible) and returns it.
	 */
	public final PopupMenu createPopupMenu(WorkspaceController workspace) {
		if (manager != null) {
			manager.dispose();
		}
		final MenuBuilder builder = new MenuBuilder(workspace);
		final PopupMenu popup = new PopupMenu();
		final MenuItemList items = new MenuItemList();
		// the internal clipboard, which ContextMenuBuilder fills, follows "Send to"
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof SendToMenu) {
				items.add(i + 1, new InternalClipboardMenu());
			}
		}
		builder.buildMenu(items, popup);
		manager = builder;
		return popup;
	}
}
