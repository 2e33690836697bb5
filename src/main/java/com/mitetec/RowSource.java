/*
 * Supplies rows of text as a two-dimensional String array.
 */
package com.mitetec;

public interface RowSource {
    public String[][] getRows();
}
