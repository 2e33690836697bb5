package com.mitetec;

import javax.swing.border.EmptyBorder;

/**
 * The margin around a menu separator.
 */
public final class SeparatorBorder extends EmptyBorder {

	private SeparatorBorder() {
		super(2, 0, 2, 0);
	}

	/**
	 * Creates a separator border.
	 *
	 * @return the border
	 */
	public static final SeparatorBorder create() {
		return new SeparatorBorder();
	}
}
