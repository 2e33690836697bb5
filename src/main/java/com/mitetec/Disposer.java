package com.mitetec;

/**
 * <p>
 * Utility class that ensures that all resources of the container
 * item will be freed. Items implementing {@link Lifecycle} are disposed,
 * items implementing {@link Resettable} are reset, arrays and
 * two-dimensional arrays are processed item by item; anything else
 * is ignored.
 * </p>
 * @see Lifecycle
 * @see Resettable
 */
public final class Disposer {
  /**
   * <p>Releasing of resources contained in passed container.</p>
   * @param container collection with items to dispose.
   */
  public final static void disposeAll(Object container) {
    if(container == null) return;
    // Lifecycle is checked first, so an item that also implements Resettable is only disposed.
    if(container instanceof Lifecycle) {
      try {
        ((Lifecycle)container).dispose();
      } catch(Exception ex) { ex.printStackTrace(); }
    }
    else if(container instanceof Resettable) {
      ((Resettable)container).reset();
    }
    else {
      try {
        // A two-dimensional array is also an Object[], so its rows are handled here through
        // recursion. Non-arrays and primitive arrays fail the cast and are ignored.
        Object[] array = (Object[])container;
        for(int i = 0; i < array.length; i++) { Disposer.disposeAll(array[i]); }
      } catch(Exception lex) {
        try {
          Object[][] array = (Object[][])container;
          for(int i = 0; i < array.length; i++) {
            for(int k = 0; k < array[i].length; k++) { Disposer.disposeAll(array[i][k]); }
          }
        } catch(Exception nex) {}
      }
    }
  }
}
