/*
 * Wraps a menu item with a command string that serves as its text form, and can trigger the item
 * from code.
 */
package com.mitetec;

import javax.swing.JMenuItem;

/** This class is used to keep the menu item content. */
public final class MenuItemHolder {

	public final JMenuItem item;
	private final String command;

	public MenuItemHolder(final JMenuItem item) {
		// Defaults the command to the item's action command.
		this(item, item.getActionCommand());
	}

	public MenuItemHolder(final JMenuItem item, final String command) {
		this.item = item;
		this.command = command;
	}

	public final void click() {
		item.doClick();
	}

	public final JMenuItem getItem() {
		return item;
	}

	public final String toString() {
		return command;
	}
}
