package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Delegates to {@link com.mitetec.DefaultCommand} to perform standard actions.
 */
public final class DelegatingKeyAction implements Command {

	/* (non-Javadoc)
	 * @see com.mitetec.Command#setData(java.lang.Object)
	 */
	public final void setTarget(Object data) {
	}

	
	/* (non-Javadoc)
	 * @see com.mitetec.Command#release()
	 */
	public final void release() {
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


	/* (non-Javadoc)
	 * @see com.mitetec.Command#execute(com.mitetec.WorkspaceController, int, java.awt.event.KeyEvent, javax.swing.KeyStroke, java.lang.Object)
	 */
	public final int execute(WorkspaceController manager,
			int context,
			KeyEvent ke,
			KeyStroke key,
			Object data) throws Exception {

		// Runs a SelectByFilterAction with target Integer(1) and context 101. It passes the key
		// event and data but no KeyStroke. That call's result is dropped and 0 is always returned.
		Command action = new SelectByFilterAction();
		action.setTarget(new Integer(1));
		action.execute(manager,
				101,
				ke,
				null,
				data);

		return 0;
	}
}
