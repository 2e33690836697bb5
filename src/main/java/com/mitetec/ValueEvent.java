/*
 * Event carrying a source and an integer start and end, both fixed at construction.
 */
package com.mitetec;

import java.util.EventObject;

public final class ValueEvent extends EventObject {

	private final int start;
	private final int end;

	public ValueEvent(Object source, int start, int end) {
		super(source);
		this.start = start;
		this.end = end;
	}

	public final int getEnd() {
		return end;
	}

	public final int getStart() {
		return start;
	}
}
