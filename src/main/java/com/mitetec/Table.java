package com.mitetec;

import java.util.Arrays;
import java.util.Comparator;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of a file panel: the cells of the listing (one array per
 * column), the sort column and order, and the visible columns.
 */
public final class Table extends AbstractTableModel implements Lifecycle {

	private final FileManagerPanel panel;
	private final String[] columnNames;
	private final boolean[] columnVisibility;
	public CachedTextItem[][] cells;
	public int rowCount = 0;
	public int sortColumn = 0;
	public boolean ascending = true;
	/** view row -> model row, computed on demand */
	private int[] rowOrder = null;

	public Table(FileManagerPanel panel, CachedTextItem[][] cells, String[] columnNames) {
		this.panel = panel;
		this.columnNames = columnNames;
		this.columnVisibility = new boolean[columnNames.length];
		for (int i = 0; i < columnVisibility.length; i++) {
			// the extension column is hidden when names are shown whole
			columnVisibility[i] = !(Settings.readOnly && i == 1);
		}
		setData(cells, null);
	}

	public final void setData(CachedTextItem[][] cells, String[] columnNames) {
		this.cells = cells;
		if (columnNames != null) {
			System.arraycopy(columnNames, 0, this.columnNames, 0, this.columnNames.length);
		}
		rowCount = cells.length > 0 ? cells[0].length : 0;
		clearRowCache();
	}

	public final void setRowCount(int count) {
		rowCount = count;
		clearRowCache();
	}

	public final int getRowCount() {
		return rowCount;
	}

	public final int getColumnCount() {
		return columnNames.length;
	}

	public final String getColumnName(int column) {
		return columnNames[column];
	}

	public final Object getValueAt(int row, int column) {
		if (row < 0 || row >= rowCount || column < 0 || column >= cells.length) {
			return null;
		}
		return cells[column][getRowOrder()[row]];
	}

	/** Forgets the sorted row order; it is sorted again on the next read. */
	public final synchronized void clearRowCache() {
		rowOrder = null;
	}

	/** A new listing: the cursor stays on its row (the panel moves it after the refresh). */
	public final void fireDataChanged() {
		int row = panel.fileTable.getSelectedRow();
		fireTableDataChanged();
		if (row > -1) {
			panel.fileTable.getSelectionModel().setSelectionInterval(row, row);
		}
	}

	/** Sorts the rows by the given column, keeping the marks of the selected rows. */
	public final void sort(int column, boolean ascending) {
		int[] previous = getRowOrder();
		synchronized (this) {
			sortColumn = column;
			this.ascending = ascending;
			rowOrder = null;
		}
		int[] current = getRowOrder();
		boolean[] marks = panel.selectedRows;
		if (marks != null && marks.length == current.length && previous.length == current.length) {
			boolean[] byModelRow = new boolean[marks.length];
			for (int i = 0; i < marks.length; i++) {
				byModelRow[previous[i]] = marks[i];
			}
			for (int i = 0; i < marks.length; i++) {
				marks[i] = byModelRow[current[i]];
			}
		}
		fireTableDataChanged();
	}

	private synchronized int[] getRowOrder() {
		if (rowOrder == null || rowOrder.length != rowCount) {
			Integer[] order = new Integer[rowCount];
			for (int i = 0; i < order.length; i++) {
				order[i] = new Integer(i);
			}
			if (sortColumn >= 0 && sortColumn < cells.length) {
				Arrays.sort(order, new Comparator() {
					public final int compare(Object first, Object second) {
						int a = ((Integer) first).intValue();
						int b = ((Integer) second).intValue();
						// the parent entry stays on top, then directories before files
						int rank = rankOf(a) - rankOf(b);
						if (rank != 0) {
							return rank;
						}
						int result = cells[sortColumn][a].compareTo(cells[sortColumn][b]);
						return ascending ? result : -result;
					}
				});
			}
			rowOrder = new int[order.length];
			for (int i = 0; i < order.length; i++) {
				rowOrder[i] = order[i].intValue();
			}
		}
		return rowOrder;
	}

	private int rankOf(int row) {
		FileEntry2 entry = ((Labeled) cells[0][row]).entry;
		if (entry == null) {
			return 2;
		}
		if (panel.isParentEntry(entry)) {
			return 0;
		}
		return entry.isDirectory() ? 1 : 2;
	}

	public final boolean[] getColumnVisibility() {
		return columnVisibility;
	}

	public final boolean isColumnVisible(int column) {
		return columnVisibility[column];
	}

	public final void setColumnVisible(int column, boolean visible) {
		columnVisibility[column] = visible;
	}

	public final void dispose() {
		cells = new CachedTextItem[0][0];
		rowCount = 0;
		clearRowCache();
	}
}
