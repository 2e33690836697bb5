package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Command that does nothing: execute always returns 0 and every lifecycle method is empty.
 */
public final class NoOpCommand implements Command {

	public final int execute(WorkspaceController controller, int current_mode, KeyEvent key_event, KeyStroke key_stroke, Object arg) throws Exception {
		return 0;
	}

	public final void reset() {}

	public final void release() {}

	public final void dispose() {}

	public final void finalize() throws Throwable {
		super.finalize();
	}

	public final void setTarget(Object arg0) {}
}
