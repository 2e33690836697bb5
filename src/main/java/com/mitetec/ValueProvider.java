/*
 * Single-method source of an arbitrary object value.
 */
package com.mitetec;

public interface ValueProvider {
    Object getValue();
}
