package com.mitetec;

/**
 * Size of the picture edited in the resize dialog (PictureResizePanel): width
 * in line, height in column, and the text describing the picture; the dialog
 * returns it with the new size.
 */
public final class SourceLocation {
	public int line;

	public int column;

	public String text;

	public SourceLocation(int line, int column, String text) {
		this.line = line;
		this.column = column;
		this.text = text;
	}
}
