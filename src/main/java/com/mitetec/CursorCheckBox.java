package com.mitetec;

import javax.swing.JCheckBox;

/**
 * Check box of the option pages and dialogs that shows the hand cursor.
 */
public final class CursorCheckBox extends JCheckBox {

	public CursorCheckBox() {
		this("");
	}

	public CursorCheckBox(final String text) {
		super(text);
		setFont(SwingHelper.dialogFont);
		setCursor(SwingHelper.handCursor);
	}
}
