package com.mitetec;

/**
 * An external application of the "open with" lists: its description (the
 * text shown) and the command that runs it.
 */
public final class ListEntry {

	public final String description;

	public final String command;

	public ListEntry(final String description, final String command) {
		this.description = description;
		this.command = command;
	}

	public final String toString() {
		return description;
	}
}
