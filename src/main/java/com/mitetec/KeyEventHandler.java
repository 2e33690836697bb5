/*
 * Key command that moves the current item of the active panel's page with MoveFileAction when that
 * page's component has focus. It returns 0 when handled and -1 otherwise, including when a cast or
 * the move throws.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class KeyEventHandler implements Command {

	public final int execute(
		WorkspaceController context, 
		int modifiers,
		KeyEvent e, 
		KeyStroke keyStroke, 
		Object sender) throws Exception {
		try {
			MoveRequest rq = (MoveRequest)
					((PageHost)
							context
					.getActivePanel()).
					currentPage;
			if (context.isPanelFocused(rq.getComponent()))
			{
				new MoveFileAction().
						moveFile(context, rq.getItem());
				return 0;
			}
		} catch (Exception ex)	{
			ex.printStackTrace();
		}
		return -1;
	}

	public final void reset() {
		
	}
	
	public final void setTarget(Object message) {
		
	}
	
	public final void dispose() {
	}
	
	public final void finalize() throws Throwable {
		super.finalize();
	}

	
}
