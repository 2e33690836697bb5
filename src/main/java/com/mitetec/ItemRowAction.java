/*
 * File manager history step: applyEntry opens a directory entry in the host panel and decides
 * which row to select afterward. It falls back to the previously selected row when opening fails.
 */
package com.mitetec;

import javax.swing.AbstractButton;

public final class ItemRowAction extends HistoryPanel {

	public ItemRowAction(
		FileManagerPanel host) {
		super(
			host, 
			host, 
			new NameResolver());
	}
	
	public final void applyEntry(
			boolean customAction, 
			FileEntry2 fe, 
			int parentIndex) throws Exception {
		
		String selectName = null;
		try {
			// With last history entry /a/b/c and target /a/b, the longer last path selects "c",
			// the folder just left. Otherwise the target's own name is chosen.
			FileEntry2 fe1 = ((FileEntry2)
					super.
						history.get(super.
							history.size()-1));
			
			if (getModel().getPathString(fe1).
					length() > getModel().getPathString(fe).
					length())
			{
				selectName = fe1.getName();
			}
			else
			{
				selectName = fe.getName();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		int selectedRow = ((FileManagerPanel) host).
				fileTable.getSelectedRow();
		// On failure the row selected before the call is restored. On success with no name while
		// restoring, row 0 is selected.
		if (super.host.openDirectory(fe, selectName, 0, (byte) 8)) {
			if (selectName == null)
				if (super.host.restoring)
					if (super.host.getEntryCount() > -1)
						super.host.selectRow(0);
		} else
			super.host.selectRow(selectedRow);
			
	}

	public final AbstractButton createNavButton() {
		return ((FileManagerPanel) super.host).createToolButton();
	}

	public final void prepareMenu() {
    
	}

	
}
