package com.mitetec;

import java.io.Serializable;

/**
 * A class for holding row, column positions and indexes from a selection range rectangle.
 */
public final class SelectionRange implements Serializable {
	
	public SelectionRange(int rowIndex, int colIndex, int[] selection) {
		row = rowIndex;
		column = colIndex;
		indices = selection;
	}

	public final int getColumn() {
		return column;
	}

	public final int[] getIndices() {
		return indices;
	}

	public final int getRow() {
		return row;
	}
	private final int column;
	private final int[] indices;
	private final int row;
}
