package com.mitetec;

/**
 * Descriptor of a preference page: the keys of its stored options, the
 * entries it shows in the preference tree and the names of those entries.
 */
public final class ListTriple {

	private final String[] keys;
	private final String[] descriptions;
	private final String[] names;

	public ListTriple(final String[] keys, final String[] descriptions, final String[] names) {
		this.keys = keys;
		this.descriptions = descriptions;
		this.names = names;
	}

	/** Number of stored option keys. */
	public final int getCount() {
		return keys.length;
	}

	/** The option key (a slash-separated element path) at the index. */
	public final String getName(final int index) {
		return keys[index];
	}

	/** Number of preference tree entries. */
	public final int getDescriptionCount() {
		return descriptions.length;
	}

	/** The tree entry (and component name) at the index. */
	public final String getDescription(final int index) {
		return descriptions[index];
	}

	/** The name of the tree entry at the index, shown as "preference." + name. */
	public final String getValue(final int index) {
		return names[index];
	}
}
