package com.mitetec;

import javax.swing.border.EmptyBorder;

/**
 * The border of a tool bar button at rest: flat, with the two pixel margin of
 * the pressed {@link ColorBevelBorder} so the text does not move.
 */
public final class FlatButtonBorder extends EmptyBorder {

	private static FlatButtonBorder instance = null;

	private FlatButtonBorder() {
		super(2, 2, 2, 2);
	}

	/**
	 * Returns the shared instance.
	 *
	 * @return the border
	 */
	public static final FlatButtonBorder getInstance() {
		if (instance == null) {
			instance = new FlatButtonBorder();
		}
		return instance;
	}
}
