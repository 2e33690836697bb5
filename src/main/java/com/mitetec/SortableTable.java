package com.mitetec;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * Read-only result table whose rows are sorted by a click on a column header
 * (see HeaderColumnMouseListener).
 */
public final class SortableTable extends JTable {

	public SortableTable(final TableModel model) {
		super(model);
		setFont(SwingHelper.dialogFont);
		setShowGrid(false);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getTableHeader().setReorderingAllowed(false);
	}
}
