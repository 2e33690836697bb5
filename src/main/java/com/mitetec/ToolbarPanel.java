package com.mitetec;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * Strip of the small buttons of a panel (the work panel's tool bar).
 */
public final class ToolbarPanel extends JPanel {

	public ToolbarPanel() {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		setFocusable(false);
	}
}
