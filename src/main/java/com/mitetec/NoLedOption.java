package com.mitetec;

import java.awt.BorderLayout;

import javax.swing.SwingConstants;

/**
 * Shows LED option.
 */
public final class NoLedOption extends PropertyPanel {
	/**
	 * LED instance. Instance option.
	 */
	private CursorCheckBox ledCheckBox = (CursorCheckBox) SwingHelper.makeTransparent(new CursorCheckBox("no led"));

	/**
	 * Creates and initializes instance.
	 */
	public NoLedOption() {
		ledCheckBox.setHorizontalTextPosition(SwingConstants.RIGHT);
		setLayout(new BorderLayout());
		add(ledCheckBox, BorderLayout.CENTER);
	}

	/**
	 * Nothing to initialize.
	 */
	public final void initialize() {
	}

	/**
	 * @return state
	 */
	public final boolean isLedOn() {
		// Returns the selection state of the "no led" check box.
		return ledCheckBox.isSelected();
	}
}
