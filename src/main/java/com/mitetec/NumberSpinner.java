package com.mitetec;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Spinner of whole numbers used by the number options.
 */
public final class NumberSpinner extends JSpinner {

	public NumberSpinner() {
		this(new SpinnerNumberModel());
	}

	public NumberSpinner(final SpinnerNumberModel model) {
		super(model);
		setFont(SwingHelper.dialogFont);
	}

	/**
	 * Takes a number or the text of a number.
	 */
	public final void setValue(final Object value) {
		super.setValue(value instanceof Number ? value : Integer.valueOf(value.toString().trim()));
	}
}
