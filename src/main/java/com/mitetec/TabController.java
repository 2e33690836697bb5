package com.mitetec;

/** Controller that builds and disposes the tab popup menu.
 */
public final class TabController implements Lifecycle {
	/**
	 * Returns the menu item list, creating it on first use.
	 */
	private MenuItemList getTabSettings() {
		if (tabSettings == null) {
			tabSettings = new MenuItemList();
		}
		return tabSettings;
	}
	/**
	 * Each call replaces the popup. The builder is kept and cleared, the old popup is emptied and
	 * dropped, and a new one is built from the settings list, which is created on first use.
	 */
	public final PopupMenu createTabPanel(WorkspaceController pc) {
		if (tabs == null) {
			tabs = new MenuBuilder(pc);
		} else {
			tabs.clear();
		}
		if (tabPanel != null) {
			tabPanel.removeAll();
			tabPanel = null;
		}
		tabPanel = new PopupMenu();
		tabs.buildMenuWithToolBar(getTabSettings(), tabPanel, null);
		return tabPanel;
	}

	public final MenuManager getTabs() {
		return tabs;
	}
	/**
	 * Safely shuts down the Tab controller.
	 */
	public final void releaseResources() {
		// On a second call, as from finalize after dispose, tabPanel is null and the exception is
		// caught here.
		try {
			tabPanel.removeAll();
			tabPanel = null;
		} catch (Exception ex) {
		}
		Disposer.disposeAll(tabs);
		tabs = null;
	}

	public final void dispose() {
		releaseResources();
	}

	/**
	 * "Finalize" method to perform clean up as the object is being marked for garbage collection.
	 * @throws Throwable if an error occurs during resource clean up
	 */
	public final void finalize() throws Throwable {
		super.finalize();
		releaseResources();
	}
	public MenuBuilder tabs = null;
	private PopupMenu tabPanel = null;
	private MenuItemList tabSettings = null;
}
