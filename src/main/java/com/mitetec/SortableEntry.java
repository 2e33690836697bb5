package com.mitetec;

/**
 * One row of a table being sorted by IndexSorter: the row's position, the value
 * of its first column and the value of the column sorted by. Entries compare by
 * the sorted column's value (rows without one keep their order).
 */
public final class SortableEntry implements Comparable {

	public final int order;

	public final Comparable label;

	private final Comparable value;

	public SortableEntry(int order, Comparable label, Comparable value) {
		this.order = order;
		this.label = label;
		this.value = value;
	}

	public final int compareTo(Object o) {
		SortableEntry other = (SortableEntry) o;
		if (value == null || other.value == null) {
			if (value != null) {
				return 1;
			}
			return other.value != null ? -1 : 0;
		}
		int result = value.compareTo(other.value);
		return result != 0 ? result : order - other.order;
	}
}
