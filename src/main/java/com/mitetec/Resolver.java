/*
 * Single-method contract that maps a text to another string, with the mapping left to each
 * implementation.
 */
package com.mitetec;

public interface Resolver {
  String resolve(final String text);
}
