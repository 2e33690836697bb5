package com.mitetec;

import javax.swing.JCheckBox;
import javax.swing.table.DefaultTableModel;

/**
 * Table model with check box cells.
 */
@SuppressWarnings("nls")
public final class CheckBoxTableModel extends DefaultTableModel {
	public CheckBoxTableModel() {
		super();
	}

	/**
	 * Checks if cell is editable.
	 *
	 * @param row
	 *            row to check
	 * @param col
	 *            column to check
	 *
	 * @return always false
	 */
	public final boolean isCellEditable(final int row, final int col) {
		// No cell can be edited through the table; values change only through setValueAt.
		return false;
	}

	/**
	 * Returns cell value.
	 *
	 * @param row
	 *            row index of the cell
	 * @param col
	 *            column index of the cell
	 *
	 * @return value
	 */
	public final Object getValueAt(final int row, final int col) {
		Object val;

		// A check box cell is reported as a Boolean of its selection state; any other stored
		// object is returned unchanged.
		if ((val = super.getValueAt(row, col)) instanceof JCheckBox) {
			return new Boolean(((JCheckBox) val).isSelected());
		}

		return val;
	}

	/**
	 * Sets the value in a cell.
	 *
	 * @param value
	 *            value to set
	 * @param row
	 *            row index to set cell value
	 * @param col
	 *            column index to set cell value
	 */
	public final void setValueAt(final Object value, final int row, final int col) {
		Object val;

		// The stored cell must be a JCheckBox or a LabeledCheckPanel, and the value must be a
		// Boolean; anything else throws ClassCastException.
		if ((val = super.getValueAt(row, col)) instanceof JCheckBox) {
			((JCheckBox) val).setSelected(((Boolean) value).booleanValue());
		} else {
			((LabeledCheckPanel) val).checkBox.setSelected(((Boolean) value).booleanValue());
		}
	}

	/**
	 * Returns column class.
	 *
	 * @param column column index
	 *
	 * @return class
	 */
	public final Class getColumnClass(final int column) {
		// Every column reports LabeledCheckPanel, so the table uses the renderer registered for
		// that class throughout.
		return LabeledCheckPanel.class;
	}
}
