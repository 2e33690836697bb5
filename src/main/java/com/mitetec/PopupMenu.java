package com.mitetec;

import javax.swing.JPopupMenu;

/**
 * The popup menu used for the context menus of the program.
 */
public class PopupMenu extends JPopupMenu {

	public PopupMenu() {
		super();
	}
}
