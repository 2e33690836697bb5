/*
 * Holds a read-only, column-major table for a JTable, with the row count taken from the first
 * column's length. setData and addRow replace the whole array. sort asks IndexSorter to reorder an
 * index array, which getValueAt then uses to map displayed rows to stored rows, and reapplySort
 * repeats the last sort after the data changes. clearData and dispose drop the sorter and the
 * data, and sort creates a new sorter if one was dropped.
 */
package com.mitetec;

import javax.swing.table.AbstractTableModel;

/**
 * A data store implementation for use with JTable.
 */
public final class DataTableModel extends AbstractTableModel implements Lifecycle {
    private IndexSorter sorter = new IndexSorter();
    private Object[] columnNames = new Object[0];
    /**
     * Indexed by column first, then row, so data[col][row].
     */
    private Comparable[][] data = new Comparable[0][0];
    /**
     * Maps a displayed row to a stored row; null means rows are shown in stored order.
     */
    private int[] rowOrder = null;
    private boolean sortAscending = false;
    /**
     * -1 means no sort has been done yet, so reapplySort does nothing.
     */
    private int sortColumn = -1;
    public int rowCount = 0;
    private int lastRow = -1;

    public final boolean isCellEditable(int row, int col) {
        return false;
    }

    public final int getColumnCount() {
        return columnNames.length;
    }

    public final String getColumnName(int col) {
        return columnNames[col].toString();
    }

    public final void setData(Comparable[][] d, Object[] columnNames) {
        data = d;

        if (columnNames != null) {
            this.columnNames = columnNames;
        }

        // A null array or one with no columns gives zero rows; the saved row order is dropped
        // because it may no longer fit the new data.
        rowCount = (data != null && data.length > 0 ? data[0].length : 0);
        rowOrder = null;
    }

    public final void addRow(Comparable[] newValues) {
        // Grows by copying into a fresh array one row longer: 2 columns by 3 rows gives a 2 by 4
        // array, and each new value lands at index 3 of its column.
        Comparable[][] newData = new Comparable[getColumnCount()][(data != null && data.length > 0 ? data[0].length : 0) + 1];

        if (data != null) {
            for (int row = 0; row < data.length; row++) {
                for (int col = 0; col < data[row].length; col++) {
                    newData[row][col] = data[row][col];
                }
            }
        }

        for (int col = 0; col < newValues.length; col++) {
            newData[col][(newData[0].length - 1)] = newValues[col];
        }

        // Passing null names keeps the current column headers.
        setData(newData, null);
    }

    /**
     * Builds the identity order 0..rowCount-1 on each call, and sort hands this array to
     * IndexSorter to rearrange; on any exception an empty order is kept.
     */
    public final int[] getRowIndices() {
        try {
            int rcnt = getRowCount();
            rowOrder = null;
            if (rowOrder == null || rowOrder.length != rcnt || rowOrder.length != rcnt) {
                rowOrder = new int[rcnt];
                for (int row = 0; row < rcnt; row++) {
                    rowOrder[row] = row;
                }
            }
        } catch (Exception ex) {
            rowOrder = new int[0];
        }

        return rowOrder;
    }

    public final void setRowCount(int count) {
        rowCount = count;
    }

    public final int getRowCount() {
        return rowCount;
    }

    public final Object getValueAt(int row, int col) {
        Object value = null;

        // Negative indices, or rows past the order array, give null.
        if (row != -1 && col != -1 && (rowOrder == null || row < rowOrder.length)) {
            if (data.length > 0 && row >= data[0].length) {
                return null;
            }

            if (rowOrder != null) {
                lastRow = rowOrder[row];
            } else {
                lastRow = row;
            }

            value = data[col][lastRow];

        }

        return value;
    }

    public final void clearData() {
        Disposer.disposeAll(sorter);
        sorter = null;
        data = null;
        columnNames = new Object[0];
        rowOrder = null;
        rowCount = 0;
    }

    public final void resetRowOrder() {
        rowOrder = null;
    }

    public final void fireDataChanged() {
        super.fireTableDataChanged();
    }

    public final void dispose() {
        clearData();
    }

    public final void sort(int modelIndex, boolean order, boolean fireChange) {
        if (sorter == null) {
            sorter = new IndexSorter();
        }
        sorter.sortIndices(0, modelIndex, order, data, rowCount, getRowIndices());
        // Remembered so that reapplySort can repeat this sort after the data changes.
        sortColumn = modelIndex;
        sortAscending = order;
        if (fireChange) {
            fireDataChanged();
        }
    }

    public final void reapplySort() {
        rowOrder = null;
        if (sortColumn != -1) {
            sort(sortColumn, sortAscending, true);
        }
    }

    public final Object[][] getData() {
        return data;
    }

    public final void finalize() throws Throwable {
        clearData();
        super.finalize();
    }

    public final int getSortColumn() {
        return sortColumn;
    }

    public final boolean isSortAscending() {
        return sortAscending;
    }
}
