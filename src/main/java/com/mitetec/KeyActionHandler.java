/*
 * Key command whose execute asks the workspace controller to focus its active tab and returns 0;
 * the target, reset and dispose hooks do nothing.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Key command that forwards to the workspace controller
 * 
 */
public final class KeyActionHandler implements Command {

	public final int execute(WorkspaceController component, int hint, KeyEvent event, KeyStroke stroke, Object larger) throws Exception {
		    component.focusActiveTab();
		return 0;
	}

	
	public final void setTarget(Object component) {
	}


	public final void reset() {
	}


	public final void finalize() throws Throwable {
	    super.finalize();
	}


	public final void dispose() {
	}


}
