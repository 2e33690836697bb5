/*
 * Pairs a connection's config file name with its display label. A blank label is stored as an
 * empty string.
 */
package com.mitetec;

public final class ConnectionEntry {

	public final String name;
	public final String label;
	public ConnectionMenuBuilder owner;

	public ConnectionEntry(ConnectionMenuBuilder _ownerClass, String _name, String _label) {
		this.name = _name;
		this.label = TextUtils.isBlank(_label) ? "" : _label;
	}

	public final String getEntryName() {
		return name;
	}

	/**
	 * Static accessor the connection menu's sort comparator uses to compare entries by label.
	 */
	public static final String labelOf(ConnectionEntry entry) {
		return entry.label;
	}

	public final String getLabelText() {
		return label;
	}
}
