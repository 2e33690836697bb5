package com.mitetec;

import javax.swing.Icon;
import javax.swing.JRadioButton;

/**
 * Radio button of the option dialogs (resize picture: absolute or percent size).
 */
public final class RadioOption extends JRadioButton {

	public RadioOption(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
	}
}
