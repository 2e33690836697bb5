/*
 * Supplies a page whose content is the backup options component, placed at the top of a
 * border-layout panel, with a fixed preferred size of 600 by 100 and no value to report.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

public final class BackupPage extends BaseEditor {
    private final Dimension preferredSize = new Dimension(600, 100);
    private BackupOptions backupHelper = null;
    
	public final void onInit() throws Exception {		
	}
        
	public final ComponentHolder createComponent(WorkspaceController controller, String pageId, Object backupAction) {
		// Created on first use and kept, so later calls wrap the same options object in a new
		// panel.
		if( backupHelper == null ) {
			backupHelper = new BackupOptions();
		}
		
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(backupHelper.getComponent("backup"), BorderLayout.NORTH);       
		
		return new ComponentHolder(panel);
	}

	public final Dimension getPreferredSize() {
		return preferredSize;
	}

	public final Object getValue() {
		return null;
	}
	
    public final void destroy() {
    }
}
