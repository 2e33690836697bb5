package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Editor of a value of several lines: a text area in a scroll pane.
 */
public final class ValueEditorField extends JPanel {

	public final Component inputComponent;

	public ValueEditorField(final String value) {
		inputComponent = new FlagTextArea(value == null ? "" : value);
		setLayout(new BorderLayout());
		setPreferredSize(new Dimension(150, 80));
		add(new ScrollPane(inputComponent), BorderLayout.CENTER);
	}

	public final Object readValue() {
		return ((FlagTextArea) inputComponent).getText();
	}

	public final void writeValue(final String value) {
		((FlagTextArea) inputComponent).setText(value);
	}
}
