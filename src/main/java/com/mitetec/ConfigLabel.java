/*
 * A final ContextMenuTextField subclass whose four constructors pass text and column count
 * straight to the superclass.
 */
package com.mitetec;

public final class ConfigLabel extends ContextMenuTextField {
	public ConfigLabel() {
	}

	public ConfigLabel(int columns) {
		super(columns);
	}

	public ConfigLabel(String text) {
		super(text);
	}

	public ConfigLabel(String text, int columns) {
		super(text, columns);
	}
}
