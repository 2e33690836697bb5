package com.mitetec;

import javax.swing.AbstractAction;

/**
 * Base action that keeps the source it works on.
 */
public abstract class ActionHandler3 extends AbstractAction {
	/**
	 * The source this action works on.
	 */
	public ActionSource	context;
	/**
	 * Creates the action.
	 * @param context the source this action works on
	 */
	public ActionHandler3(ActionSource context) {
		// Stored as given; a null source is accepted here.
		this.context = context;
	}
}
