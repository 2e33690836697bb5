package com.mitetec;

import java.util.EventObject;

/**
 * Event of the editor's text area telling its FlagListeners that the
 * overwrite mode was switched on or off.
 */
public final class FlagEvent extends EventObject {

	/** Whether the overwrite mode is on. */
	public final boolean flag;

	public FlagEvent(Object source, boolean flag) {
		super(source);
		this.flag = flag;
	}
}
