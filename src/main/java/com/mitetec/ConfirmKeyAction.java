/*
 * Key action whose execute swaps the workspace's two panels and returns 0; releaseResources has
 * nothing to free.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class ConfirmKeyAction extends AbstractMenuAction {
	
	
	public final int execute(final WorkspaceController workspace, final int command, final KeyEvent ev, final KeyStroke ks, final Object param) throws Exception {

		workspace.swapPanels( );
		return 0 ;

	}

	
	public final void releaseResources() {

	}

}
