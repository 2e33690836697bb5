package com.mitetec;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Borders of the file panel parts.
 */
public final class Borders {

	/**
	 * Creates the border of the status labels under a file table: a line
	 * above and a small margin at the sides.
	 *
	 * @return the border
	 */
	public static final Border createStatusBorder() {
		return BorderFactory.createCompoundBorder(new TopLineBorder2(SwingHelper.getPanelShade()),
				BorderFactory.createEmptyBorder(0, 2, 0, 2));
	}

	/**
	 * Creates the inner border of a titled panel: a line in the panel shade
	 * and a small margin inside it.
	 *
	 * @return the border
	 */
	public static final Border createInnerBorder() {
		return BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(SwingHelper.getPanelShade()),
				BorderFactory.createEmptyBorder(2, 2, 2, 2));
	}
}
