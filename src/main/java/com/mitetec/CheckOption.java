/*
 * Wraps a checkbox as a setting editor. The constructors set its label, initial state and
 * alignment, and setValue and getValue convert to and from a Boolean. createPanel places the
 * checkbox in a small panel, which is etched when the alignment has the right-hand bit set.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

public final class CheckOption extends SettingHandler {
	public static final byte ALIGN_LEFT = 0;
	public static final byte ALIGN_RIGHT = 1;
	public CursorCheckBox checkBox = new CursorCheckBox();
	private int alignment = ALIGN_LEFT;
	public CheckOption(String title,boolean checked){
		this(title, checked, ALIGN_LEFT);
	}
	public CheckOption(String title, boolean checked,int alignment) {
		this.alignment = alignment;
		checkBox.setText(title);
		checkBox.setSelected(checked);
	}
	public final void setValue(Object b) {
		// Null, or any value whose string is "false" in any case, clears the box; anything else,
		// such as "no" or 0, selects it.
		if(b==null||b.toString().equalsIgnoreCase("false"))
			checkBox.setSelected(false);
		else
			checkBox.setSelected(true);
	}
	public final Object getValue() {
		return new Boolean(checkBox.isSelected());
	}
	public final Component createPanel() {
		JPanel panel;
		// ALIGN_RIGHT is 1, so any odd alignment value gets the etched border, while ALIGN_LEFT
		// (0) gets a plain panel.
		if ((this.alignment & ALIGN_RIGHT) == ALIGN_RIGHT) {
			panel = (JPanel) SwingHelper.wrapInEtchedPanel(new JPanel());
		} else {
			panel = new JPanel();
		}
		panel.setPreferredSize(new Dimension(60,22));
		panel.setLayout(new BorderLayout());
		checkBox.setPreferredSize(new Dimension(150, 24));
		panel.add(checkBox,BorderLayout.CENTER);
		return panel;
	}
	public final Component getEditor() {
		return checkBox;
	}
}
