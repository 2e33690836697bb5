/*
 * Holds one BaseEditor reference; the getter and setter synchronize on the holder.
 */
package com.mitetec;

public final class ValueHolder2 {
  public BaseEditor value = null;
  
  public final synchronized BaseEditor getValue() {
    return this.value;
  }

  public final synchronized void setValue(BaseEditor val) {
    this.value = val;
  }
}
