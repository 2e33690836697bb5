/*
 * Holds a name and a value; the name is a public field, while the value is set only by the
 * constructor.
 */
package com.mitetec;

public final class StringPair {
   public String name = null;
   private String value = null;
   public StringPair(String name, String value) {
      this.name = name;
      this.value = value;
   }
   public final String getName() {
      return name;
   }
   public final String getValue() {
      return value;
   }
}
