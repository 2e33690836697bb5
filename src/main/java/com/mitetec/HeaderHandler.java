package com.mitetec;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

/**
 * Sorts the file table of a panel when a column header is clicked; a second
 * click on the sort column reverses the order.
 */
public final class HeaderHandler extends MouseAdapter {

	private final FileManagerPanel panel;
	private final JTableHeader header;
	private final ColumnHeaderRenderer renderer;
	private final DataTable table;
	/** while locked, clicks on the header do not sort */
	public boolean locked = false;

	public HeaderHandler(FileManagerPanel panel, JTableHeader header, ColumnHeaderRenderer renderer, DataTable table) {
		this.panel = panel;
		this.header = header;
		this.renderer = renderer;
		this.table = table;
	}

	public final void mouseClicked(MouseEvent event) {
		int column;
		if (locked || (column = header.columnAtPoint(event.getPoint())) < 0) {
			return;
		}
		Table model = (Table) table.getModel();
		sortBy(column, table.convertColumnIndexToModel(column) == model.sortColumn ? !model.ascending : true);
	}

	/** Sorts by the given (visible) column. */
	public final void sortBy(int column, boolean ascending) {
		FileEntry2 selected = panel.getSelectedEntry();
		renderer.setSortColumn(column);
		renderer.setColumnState(column, ascending);
		((Table) table.getModel()).sort(table.convertColumnIndexToModel(column), ascending);
		header.repaint();
		if (selected != null) {
			panel.selectByName(selected.getName(), 0);
		}
	}
}
