package com.mitetec;

/**
 * Changes the selected text so that every word starts with a capital letter
 * and goes on in small letters.
 */
public final class CapitalizingFilter extends SelectionTransformAction {

	public CapitalizingFilter(ActionSource source) {
		super(source);
	}

	public final String transform(String text) {
		StringBuffer buffer = new StringBuffer(text.length());
		boolean wordStart = true;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			buffer.append(wordStart ? Character.toUpperCase(c) : Character.toLowerCase(c));
			wordStart = !Character.isLetterOrDigit(c) && c != '\'';
		}
		return buffer.toString();
	}
}
