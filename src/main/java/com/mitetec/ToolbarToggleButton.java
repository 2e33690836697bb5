/*
 * A toolbar toggle button that never takes focus, uses a hand cursor and an etched border, and
 * applies tooltips only while Settings.animate is set.
 */
package com.mitetec;

import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JToggleButton;

public class ToolbarToggleButton extends JToggleButton {

	public ToolbarToggleButton() {

		super();

		setFont(SwingHelper.dialogFont);

		setBorder(BorderFactory.createEtchedBorder());
		setCursor(SwingHelper.handCursor);
		setFocusPainted(false);
		setFocusable(false);
		setFocusCycleRoot(false);
	}

	/*
	 * @see java.awt.Container#paint(java.awt.Graphics)
	 */
	public final void paint(Graphics graphics) {

		if (Settings.confirmDelete) {
			ColorUtil2.applyRenderingHints(graphics);
		}

		// Paints into a copy one pixel shorter than the button, leaving the bottom row unpainted,
		// then disposes the Graphics it was given.
		super.paint(graphics.create(0, 0, getWidth(), getHeight() - 1));

		graphics.dispose();
	}

	/*
	 * @see javax.swing.JComponent#setToolTipText(java.lang.String)
	 */
	public final void setToolTipText(String toolTip) {

		// When the flag is off the call is ignored and any earlier tooltip stays.
		if (Settings.animate) {
			super.setToolTipText(toolTip);
		}
	}
}
