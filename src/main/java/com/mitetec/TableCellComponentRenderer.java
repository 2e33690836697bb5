/*
 * Renders each cell as its own value cast to Component, so the model's cells must hold Components.
 */
package com.mitetec;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public final class TableCellComponentRenderer extends LabeledCheckPanel implements TableCellRenderer {
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		return (Component) value;
	}
}
