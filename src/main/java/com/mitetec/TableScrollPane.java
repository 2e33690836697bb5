package com.mitetec;

import java.awt.Color;

import javax.swing.JScrollPane;

/**
 * Scroll pane of the file table; the area below the last row is filled with
 * the table's colour.
 */
public final class TableScrollPane extends JScrollPane {

	public TableScrollPane(DataTable table) {
		super(table);
	}

	public final void setFillColor(Color color) {
		getViewport().setBackground(color);
	}
}
