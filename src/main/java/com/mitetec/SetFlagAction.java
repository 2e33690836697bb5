package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Turns listening on for the file manager panel at index 1.
 */
public final class SetFlagAction implements Command {

	public final int execute(WorkspaceController manager,
			int context,
			KeyEvent ke,
			KeyStroke key,
			Object data) throws Exception {
		((FileManagerPanel)manager.getSelectedPanelAt(1)).
			activate();
		return 0;
	}


	public final void release() {
	}


	/* (non-Javadoc)
	 * @see com.mitetec.Command#setData(java.lang.Object)
	 */
	public final void setTarget(Object data) {
	}


	/* (non-Javadoc)
	 * @see com.mitetec.Command#dispose()
	 */
	public final void dispose() {
	}


	/* (non-Javadoc)
	 * @see com.mitetec.Command#finalize()
	 */
	public final void finalize() throws Throwable {
		super.finalize();
	}
}
