package com.mitetec;

import javax.swing.BorderFactory;
import javax.swing.JToolBar;
import javax.swing.border.Border;

/**
 * Flat tool bar without grip and border: the main tool bar of the window and
 * the tool bars of the panels.
 */
public final class FlatToolBar extends JToolBar {

	/** The border of the main tool bar while the top bar is shown. */
	public static final Border border = BorderFactory.createEmptyBorder(2, 2, 2, 2);

	public FlatToolBar() {
		super();
		super.setFloatable(false);
		super.setRollover(true);
		super.setBorder(null);
		super.setOpaque(false);
	}
}
