/*
 * Pairs a display label with an integer index.
 */
package com.mitetec;

public interface LabeledIndex {
	public String getLabel();
	public int getIndex();
}
