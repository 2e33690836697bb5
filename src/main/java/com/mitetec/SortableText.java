/*
 * Caches a sort key for a file entry: its extension for files and an empty string otherwise. apply
 * stores the entry and invalidates the cache. computeText reads the entry once and then drops the
 * reference.
 */
package com.mitetec;

/**
 * Provides sortable text for given entries.
 */
public final class SortableText extends CachedTextItem {

  private FileEntry2 source = null;

  /**
   * Generates entry text.
   */
  public final static String textOf(final FileEntry2 entry) {
    if (entry.isFile()) {
      return IoUtils.getExtensionNoQuery(entry.getName());
    }
    return "";
  }

  @Override
  public final void release() {
    source = null;
  }

  /**
   * Case-insensitive comparison of the text.
   */
  public final int compareTo(final Object o) {
    return toString().toLowerCase().compareTo(o.toString().toLowerCase());
  }

  public final void apply(final FileEntry2 entry) {
    invalidate();
    source = entry;
  }

  @Override
  public final String computeText() {
    try {
      return SortableText.textOf(source);
    } finally {
      // Cleared in finally so the entry is released even if textOf throws.
      source = null;
    }
  }
}
