/*
 * Holds one FileObject2 together with a list of selected indices stored as decimal strings. add
 * does not check for duplicates, so an index added twice stays contained until it is removed
 * twice. Only clear and getItem are synchronized.
 */
package com.mitetec;

import java.util.List;
import java.util.Vector;

public final class ItemTracker {

  private List items = new Vector(3);
  public FileObject2 item = null;

  public ItemTracker(FileObject2 item) {
    this.item = item;
  }

  public final int size() {
    return items.size();
  }

  public final void add(int selectedIndex) {
    items.add(String.valueOf(selectedIndex));
  }

  public final boolean remove(int selectedIndex) {
    // Passing a String selects List.remove(Object), which removes the first matching entry rather
    // than the element at that position.
    return items.remove(String.valueOf(selectedIndex));
  }

  public final boolean contains(int selectedIndex) {
    return items.contains(String.valueOf(selectedIndex));
  }

  public final synchronized void clear() {
    item = null;
    items.clear();
  }

  public final synchronized FileObject2 getItem() {
    return item;
  }
}
