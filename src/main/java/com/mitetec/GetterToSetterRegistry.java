/*
 * Registers one class under the key "GetterToSetterFiles". The class is looked up by name only
 * while the static field is empty, and then kept there so that later registries skip the lookup.
 */
package com.mitetec;

/**
 * Registry of getter-to-setter classes.
 *
 */
public final class GetterToSetterRegistry extends ClassRegistry {
  /** Cached files class. */
  public static Class filesClass;

  /**
   * Register built-in classes.
   */
  public GetterToSetterRegistry() {
    Class resultClass = filesClass;

    if (resultClass == null) {
      try {
        resultClass = Class.forName("com.mitetec.GetterToSetterAction");
      } catch (final ClassNotFoundException ex) {
        // A class that cannot be found becomes an unchecked error, and the static field stays
        // empty.
        throw new NoClassDefFoundError(ex.getMessage());
      }

      filesClass = resultClass;
    }

    put("GetterToSetterFiles", resultClass);
  }
}
