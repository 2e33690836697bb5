package com.mitetec;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

/**
 * Sorts a SortableTable by the column whose header is clicked; a second click
 * on the sort column reverses the order.
 */
public final class HeaderColumnMouseListener extends MouseAdapter {

	private final JTableHeader header;
	private final ColumnHeaderRenderer renderer;
	private final SortableTable table;

	public HeaderColumnMouseListener(final JTableHeader header, final ColumnHeaderRenderer renderer, final SortableTable table) {
		this.header = header;
		this.renderer = renderer;
		this.table = table;
	}

	public final void mouseClicked(final MouseEvent event) {
		final int column = header.columnAtPoint(event.getPoint());
		if (column < 0) {
			return;
		}
		final DataTableModel model = (DataTableModel) table.getModel();
		sortColumn(column, table.convertColumnIndexToModel(column) == model.getSortColumn() ? !model.isSortAscending() : true);
	}

	/**
	 * Sorts the rows by the given (visible) column.
	 */
	public final void sortColumn(final int column, final boolean ascending) {
		renderer.setSortColumn(column);
		renderer.setColumnState(column, ascending);
		((DataTableModel) table.getModel()).sort(table.convertColumnIndexToModel(column), ascending, true);
		header.repaint();
	}
}
