package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Text option of the preference pages and forms: a label beside a text field.
 * Flags: 1 keeps the field narrow, 4 frames the row, 8 shows the label in bold.
 */
public final class TextOption extends SettingHandler {

	private final String label;

	private final byte flags;

	public final ContextMenuTextField textField;

	public TextOption(final String label) {
		this(label, "");
	}

	public TextOption(final String label, final String value) {
		this(label, value, (byte) 0, 0);
	}

	public TextOption(final String label, final String value, final int columns) {
		this(label, value, (byte) 0, columns);
	}

	public TextOption(final String label, final String value, final byte flags, final int columns) {
		this.label = label;
		this.flags = flags;
		this.textField = new ContextMenuTextField(value, columns);
	}

	public final void setValue(final Object value) {
		textField.setText(value.toString());
	}

	public final Object getValue() {
		return textField.getText();
	}

	public final Component createPanel() {
		final FieldLabel labelComponent = new FieldLabel(label.endsWith(":") ? label : label + ':',
				(flags & 8) == 8 ? FieldLabel.FLAG_BOLD | FieldLabel.FLAG_PADDED : FieldLabel.FLAG_PADDED);
		labelComponent.setPreferredSize(new Dimension(150, ContextMenuTextField.DEFAULT_SIZE.height));
		labelComponent.setToolTipText(labelComponent.getText());
		final JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(labelComponent, BorderLayout.WEST);
		if ((flags & 1) == 1) {
			textField.setPreferredSize(new Dimension(50, 0));
			panel.add(SwingHelper.wrapInWestPanel(textField), BorderLayout.CENTER);
		} else {
			panel.add(textField, BorderLayout.CENTER);
		}
		return (flags & 4) == 4 ? SwingHelper.wrapInEtchedPanel(panel) : panel;
	}

	public final Component getEditor() {
		return textField;
	}
}
