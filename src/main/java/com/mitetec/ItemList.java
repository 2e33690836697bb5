/*
 * Ordered FileEntry list that allows duplicates; get throws for an index outside 0 to size-1.
 */
package com.mitetec;

import java.util.ArrayList;
import java.util.List;

public final class ItemList {
	private List items = new ArrayList(5);

	public final void add(FileEntry item) {
		items.add(item);
	}

	public final void clear() {
		items.clear();
	}

	public final int size() {
		return items.size();
	}

	public final FileEntry get(int index) {
		return (FileEntry) (items.get(index));
	}
}
