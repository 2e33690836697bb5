/*
 * Setting editor made of a caption and a ValueEditorField. Values go into the editor as strings
 * and are read back through it, and createPanel lays the caption above the editor.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

public final class LabeledValueField
extends SettingHandler {
	private final String label;
	private FieldLabel labelComponent = new FieldLabel();
	private final ValueEditorField valueEditor;

	public LabeledValueField(String string, String string2, String string3) {
		this.valueEditor = new ValueEditorField(string3);
		this.label = string;
	}

	public final void setValue(Object object) {
		// Values are stored in their toString form, so a null value throws NullPointerException.
		this.valueEditor.writeValue(object.toString());
	}

	public final Object getValue() {
		return this.valueEditor.readValue();
	}

	public final Component createPanel() {
		this.labelComponent.setText(this.label);
		// The tooltip shows the same caption text.
		this.labelComponent.setToolTipText(this.labelComponent.getText());
		JPanel jPanel = (JPanel)SwingHelper.wrapInEtchedPanel(new JPanel());
		jPanel.setLayout(new BorderLayout());
		jPanel.add(this.labelComponent, "North");
		jPanel.add(this.valueEditor, "Center");
		return jPanel;
	}

	public final Component getInputField() {
		return this.valueEditor.inputComponent;
	}

	public final ValueEditorField getEditor() {
		return this.valueEditor;
	}
}
