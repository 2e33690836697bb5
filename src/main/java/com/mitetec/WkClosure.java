package com.mitetec;

import javax.swing.table.DefaultTableModel;

public final class WkClosure extends DefaultTableModel {

    public WkClosure(SharewarePanel panel) {
    }

    public final boolean isCellEditable(int rowIndex, int mColIndex) {
        return false;
    }
	public SharewarePanel owner;
}
