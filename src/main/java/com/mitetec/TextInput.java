package com.mitetec;

import javax.swing.text.JTextComponent;

/**
 * Input dialog of a name (of an archive or a file to write): a text field.
 */
public final class TextInput extends FilenameInputPanel {
	public final JTextComponent createTextComponent() {
		return new ContextMenuTextField();
	}
}
