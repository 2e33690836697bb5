/*
 * A fixed list item whose value and symbol are both "-", with limit and size each 1.
 */
package com.mitetec;

public final class SeparatorItem extends AbstractLabeledItem {
	
	public SeparatorItem() {
	}

	@Override
	public final Object getValue() {
		return "-";
	}
	
	@Override
	public final int getLimit() {
		return 1;
	}
	
	@Override
	public final int getSize() {
		return 1;
	}
	
	@Override
	public final String getSymbol() {
		return this.getValue().toString();
	}

}
