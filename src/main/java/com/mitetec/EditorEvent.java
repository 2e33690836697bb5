package com.mitetec;

import java.util.EventObject;

/**
 * Event of the editor's text area (ActionSource) telling its ActionHandler2
 * handlers that the caret or the selection has changed.
 */
public final class EditorEvent extends EventObject {

	public EditorEvent(Object source) {
		super(source);
	}
}
