/*
 * A command that activates the panel selected at index 0 of the workspace; the id, key event,
 * keystroke and data arguments are ignored.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Enables the panel at index 0 of the workspace.
 */
final public class EnableAction implements Command{

	/**
	 * The cast throws ClassCastException if the selected panel is not a FileObject2.
	 */
	public final int execute(WorkspaceController app, int id, KeyEvent e, KeyStroke keyStroke, Object data)
	throws Exception{
		((FileObject2)app.getSelectedPanelAt(0)).activate();
		return 0;
	}

	public final void releaseResources(){}

	public final void dispose(){}

	public final void finalize() throws Throwable{
		super.finalize();
	}

	public final void setTarget(Object target){
		return;
	}
}
