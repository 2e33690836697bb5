package com.mitetec;

public abstract class AbstractLabeledItem implements ValueSlot {

	public abstract String getLabel();

	public final void setValue(final Object value) {

	}

	public final String toString() {
		return getValue().toString();
	}
}
