/*
 * Selection transform that returns the given text passed through TextUtils.capitalize.
 */
package com.mitetec;

public final class LocalizedTextAdapter extends SelectionTransformAction {

	public LocalizedTextAdapter(ActionSource actionDefinitions) {
		super(actionDefinitions);
	}


	public final String transform(String name) {
		return TextUtils.capitalize(name);
	}
}
