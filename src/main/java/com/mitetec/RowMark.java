package com.mitetec;

/**
 * A row of the file table to be marked on the panel's colour bar, with the
 * text of the mark.
 */
public final class RowMark {

	public final int row;
	public final String text;

	public RowMark(int row, String text) {
		this.row = row;
		this.text = text;
	}
}
