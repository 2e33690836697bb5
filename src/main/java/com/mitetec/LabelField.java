package com.mitetec;

import java.awt.Component;

/**
 * Option that only shows a text (a heading or an empty row between options);
 * its value is kept as it is set and is not edited.
 */
public final class LabelField extends SettingHandler {

	private final FieldLabel label;

	private Object value;

	public LabelField(final String text, final String value) {
		this(text, FieldLabel.FLAG_PADDED);
		this.value = value;
	}

	public LabelField(final String text, final boolean bold) {
		this(text, bold ? FieldLabel.FLAG_BOLD | FieldLabel.FLAG_PADDED : (int) FieldLabel.FLAG_PADDED);
	}

	public LabelField(final String text, final byte flags) {
		this(text, (int) flags);
	}

	private LabelField(final String text, final int flags) {
		this.label = new FieldLabel(text, flags);
		this.value = "";
	}

	public final void setValue(final Object value) {
		this.value = value;
	}

	public final Object getValue() {
		return value;
	}

	public final Component createPanel() {
		return label;
	}

	public final Component getEditor() {
		return label;
	}
}
