package com.mitetec;

/**
 * Whole-word text search that respects case: the text is compared as it is.
 */
public final class ComboSearcher extends PatternSearch {

	public final String transform(String source) {
		return source;
	}
}
