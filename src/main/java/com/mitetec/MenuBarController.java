package com.mitetec;

import java.util.Map;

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
	 * Creates the menu model, the menu bar and the tool bar of the workspace
	 * and puts the menu bar on the frame.
	 *
	 * @param workspace the workspace
	 * @param frame the main frame
	 */
	public final void install(WorkspaceController workspace, BaseFrame frame) {
		model = new MenuBuilder(workspace);
		menuBar = new ThemedMenuBar();
		toolBar = new FlatToolBar();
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
