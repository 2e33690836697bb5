package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public interface Command extends Lifecycle{

	/**
	 * Interface constant, implicitly public static final, shared by every Command.
	 */
	boolean DEFAULT_ENABLED=false;

	/**
	 * Sets the target of this Command
	 * 
	 * @param target the target of this command
	 */
	void setTarget(Object target);

	/**
	 * Runs this command.
	 * 
	 * @param app
	 * @param activePaneId
	 * @param e
	 * @param keyStroke
	 * @param data
	 * 
	 * @return int
	 * @throws Exception
	 */
	int execute(WorkspaceController app, int activePaneId, KeyEvent e, KeyStroke keyStroke, Object data) throws Exception;
}
