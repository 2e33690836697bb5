/*
 * Compact progress bar, ranging from 0 to 100 by default, 13 pixels high and using the dialog
 * font.
 */
package com.mitetec;

import java.awt.Dimension;

import javax.swing.JProgressBar;

public final class SmallProgressBar extends JProgressBar {
	public SmallProgressBar() {
		this(0, 100);
	}

	public SmallProgressBar(int min, int max) {
		super(min, max);
		super.setFont(SwingHelper.dialogFont);
		super.setPreferredSize(new Dimension(0, 13));
	}

}
