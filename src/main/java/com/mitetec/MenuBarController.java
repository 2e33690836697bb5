package com.mitetec;

import java.util.Map;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Owns the menu bar of the main frame and the main tool bar, and the menu
 * model that builds them and runs their commands by path.
 */
public final class MenuBarController {

	/** The menu model: items and handlers by command path. */
	public MenuManager model = null;

	/** The main tool bar. */
	public FlatToolBar toolBar = null;

	private JMenuBar menuBar = null;

	/**
	 * Creates the menu model and the tool bar, builds the menu bar from the
	 * main menu (the tool bar is handed to the builder with it) and puts the
	 * menu bar on the frame.
	 *
	 * @param workspace the workspace
	 * @param frame the main frame
	 */
	public final void install(WorkspaceController workspace, BaseFrame frame) {
		final MenuBuilder builder = new MenuBuilder(workspace);
		model = builder;
		MenuRegistry.instance = model;
		menuBar = new ThemedMenuBar();
		toolBar = new FlatToolBar();
		final MainMenu mainMenu = new MainMenu();
		builder.buildMenuWithToolBar(mainMenu, menuBar, toolBar);
		// the items of the Backup menu are top level commands: build them into its own popup
		final JMenu backup = (JMenu) model.getMenuItem(MenuManager.normalizePath(mainMenu.backup.getTag()));
		if (backup != null) {
			backup.removeAll();
			builder.buildMenu(mainMenu.backup, backup.getPopupMenu());
		}
		frame.setJMenuBar(menuBar);
	}

	/**
	 * Runs the command of the menu item with the given path.
	 *
	 * @param path the command path
	 */
	public final void addMenu(String path) {
		model.runCommand(path);
	}

	/**
	 * Hands the menu item with the given path its state again (the
	 * alternative dispatch of its handler).
	 *
	 * @param path the command path
	 */
	public final void removeMenu(String path) {
		model.runCommandAlt(path);
	}

	public final JMenuItem getMenuItem(String path) {
		return model.getMenuItem(path);
	}

	/**
	 * @return the menu items by command path
	 */
	public final Map getMenuMap() {
		return model.menuItems;
	}
}
