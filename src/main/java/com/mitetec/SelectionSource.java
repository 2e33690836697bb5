package com.mitetec;

/**
 * Marks a panel whose rows can be selected.
 */
public interface SelectionSource {
}
