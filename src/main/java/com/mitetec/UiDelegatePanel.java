package com.mitetec;

import javax.swing.JLabel;

/**
 * Opaque label used as a cell of the file table renderer.
 */
public class UiDelegatePanel extends JLabel {

	public UiDelegatePanel() {
		super();
		setOpaque(true);
		setFont(SwingHelper.defaultFont);
	}
}
