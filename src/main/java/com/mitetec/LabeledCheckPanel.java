package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * A check box beside a label (text and icon) that carries a value; an item of
 * the check box lists and tables.
 */
public class LabeledCheckPanel extends JPanel {

	public final JCheckBox checkBox = new JCheckBox();

	public final FieldLabel label;

	public Object value = null;

	public LabeledCheckPanel() {
		this("", false);
	}

	public LabeledCheckPanel(final String text, final boolean checked) {
		super();
		label = new FieldLabel(text, FieldLabel.FLAG_DEFAULT);
		checkBox.setSelected(checked);
		checkBox.setOpaque(false);
		setBackground(Color.white);
		setLayout(new BorderLayout());
		add(checkBox, BorderLayout.WEST);
		add(label, BorderLayout.CENTER);
	}

	public final void setIcon(final Icon icon) {
		label.setIcon(icon);
	}
}
