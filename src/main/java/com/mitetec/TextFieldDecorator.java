package com.mitetec;

/**
 * Turns a text field into the path display of a file panel: the path is
 * shown, not typed (a double click opens the location editor).
 */
public final class TextFieldDecorator {

	/**
	 * Makes a text field a read-only path display.
	 *
	 * @param field the text field
	 * @return the same field
	 */
	public static final ContextMenuTextField decorate(ContextMenuTextField field) {
		field.setEditable(false);
		field.setCursor(SwingHelper.handCursor);
		return field;
	}
}
