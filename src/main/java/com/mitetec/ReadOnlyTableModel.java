/*
 * DefaultTableModel whose isCellEditable always answers false, so cells cannot be edited through a
 * table view.
 */
package com.mitetec;

import javax.swing.table.DefaultTableModel;

public final class ReadOnlyTableModel extends DefaultTableModel {

    public ReadOnlyTableModel(SharewarePanel panel) {
    }

    public final boolean isCellEditable(int rowIndex, int mColIndex) {
        return false;
    }
	public SharewarePanel owner;
}
