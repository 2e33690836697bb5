/*
 * Builds a label from a fixed prefix followed by a changeable count, so a prefix of "Copied: "
 * with count 3 gives "Copied: 3". The index is always -1.
 */
package com.mitetec;

public final class ProgressMessage implements LabeledIndex {
	
	public int count = 0;
	private final String prefix;
	
	public ProgressMessage(final String prefix) {
		this.prefix = prefix;
	}
	
	public final void setCount(final int number)  {
		this.count = number;
	}

	public final String getLabel() {
		return (new StringBuffer(String.valueOf(prefix))).append(count).toString();
	}

	public final int getIndex() {
		return -1;
	}

}
