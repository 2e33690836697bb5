package com.mitetec;

import java.util.HashMap;
import java.util.Map;

import javax.swing.text.Segment;

/**
 * The keywords of a language for the syntax highlighting, each with the token
 * type it is painted with.
 */
public final class KeywordMap {

	private final boolean ignoreCase;
	private final Map keywords = new HashMap();

	/**
	 * @param ignoreCase whether the keywords are found regardless of case
	 */
	public KeywordMap(boolean ignoreCase) {
		this.ignoreCase = ignoreCase;
	}

	public final void add(String keyword, byte type) {
		keywords.put(ignoreCase ? keyword.toLowerCase() : keyword, new Byte(type));
	}

	/**
	 * Returns the token type of the word at offset with the given length in
	 * the segment's array, 0 when it is no keyword.
	 */
	public final byte lookup(Segment text, int offset, int length) {
		if (length == 0) {
			return 0;
		}
		String word = new String(text.array, offset, length);
		Byte type = (Byte) keywords.get(ignoreCase ? word.toLowerCase() : word);
		return type == null ? 0 : type.byteValue();
	}
}
