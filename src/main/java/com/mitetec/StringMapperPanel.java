/*
 * Selection transform that swaps the case of the selected text.
 */
package com.mitetec;

public final class StringMapperPanel extends SelectionTransformAction {
	public StringMapperPanel(ActionSource source) {
		super(source);
	}

	public final String transform(String text) {
		return TextUtils.swapCase(text);
	}
}
