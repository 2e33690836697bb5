package com.mitetec;

/**
 * Wrapper providing informations from user interaction with a
 * dialog box.
 */
public final class DialogResult {

  /**
   * Same value as the default index, -1.
   */
  public static final byte NONE = (byte)-1;

  public Object value       = null;
  /**
   * Stays -1 until an index is set. Callers compare it with fixed button positions.
   */
  public int    index       = -1;

  public DialogResult() {
  }

  public DialogResult(Object value, int index) {
    this.value = value;
    this.index = index;
  }

  public final void setValue(Object value) {
    this.value = value;
  }

  public final Object getValue() {
    return value;
  }

  public final void setIndex(int index) {
    this.index = index;
  }

  public final int getIndex() {
    return index;
  }

  /**
   * Returns a boolean selector true on empty values.
   */
  public final boolean isEmpty() {
    // A non-null value must be a String, or the cast throws ClassCastException. Whitespace-only
    // text counts as empty.
    return value == null || String.valueOf(((String)value).trim()).equals("");
  }

}
