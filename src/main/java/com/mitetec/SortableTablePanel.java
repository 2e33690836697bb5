/*
 * The constructor installs a DataTableModel with no rows and the given header names, attaches a
 * header mouse listener, requests a sort on column 0, and gives every column one shared header
 * renderer.
 */
package com.mitetec;

import java.awt.Color;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Sortable table with its scroll pane and data table model
 */
public final class SortableTablePanel {
	private final HeaderColumnMouseListener headerListener;

	public final SortableTable table = new SortableTable(new DataTableModel());
	public final ColoredScrollPane tableView = new ColoredScrollPane(table, Color.white);
	public final DataTableModel tableModel = new DataTableModel();

	public SortableTablePanel(String[] header) {
		tableModel.setData(new Comparable[][] {}, header);
		table.setModel(tableModel);
		ColumnHeaderRenderer columnHeaderRenderer = new ColumnHeaderRenderer();
		JTableHeader columnHeader = table.getTableHeader();
		headerListener = new HeaderColumnMouseListener(columnHeader, columnHeaderRenderer, table);
		columnHeader.addMouseListener(headerListener);
		headerListener.sortColumn(0, true);
		TableColumnModel columnModel;
		// Runs after setModel so it covers the installed model's columns, one per header name.
		int count = (columnModel = table.getColumnModel()).getColumnCount();
		for (int i = 0; i < count; i++) {
			columnModel.getColumn(i).setHeaderRenderer(columnHeaderRenderer);
		}
	}

	public final ColoredScrollPane getTableView() {
		return tableView;
	}

	public final DataTableModel getTableModel() {
		return tableModel;
	}

	public final SortableTable getTable() {
		return table;
	}
}
