package com.mitetec;

import javax.swing.JLabel;

/**
 * Opaque label used as a cell of a selected row of the file table renderer.
 */
public final class SeparatorPanel extends JLabel {

	public SeparatorPanel() {
		super();
		setOpaque(true);
		setFont(SwingHelper.defaultFont);
	}
}
