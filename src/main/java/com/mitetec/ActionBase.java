package com.mitetec;

import java.awt.event.ActionEvent;

/**
 * Base action with helpers to test the modifier keys of an action event.
 */
public abstract class ActionBase extends ActionHandler3 {
	public ActionBase(ActionSource context) {
		super(context);
	}

	/**
	 * Each test masks the event's modifier bits; a nonzero result means that key was held when the
	 * action fired.
	 */
	public final boolean isShiftDown(ActionEvent ae) {
		return (ae.getModifiers() & ActionEvent.SHIFT_MASK) > 0;
	}

	public final boolean isAltDown(ActionEvent ae) {
		return (ae.getModifiers() & ActionEvent.ALT_MASK) > 0;
	}

	public final boolean isControlDown(ActionEvent ae) {
		return (ae.getModifiers() & ActionEvent.CTRL_MASK) > 0;
	}
}
