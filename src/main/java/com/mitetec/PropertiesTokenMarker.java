package com.mitetec;

import javax.swing.text.Segment;

/**
 * The token marker for properties files: '#' and '!' comment lines, the key,
 * the separator and the value of each entry, values going on over the lines
 * that end with a backslash.
 */
public final class PropertiesTokenMarker extends TokenMarker {

	public final byte markTokens(byte state, Segment line, int lineIndex) {
		char[] array = line.array;
		int end = line.offset + line.count;
		int i = line.offset;
		if (state == 3) {
			addToken(line.count, (byte) 3);
			return continues(array, line.offset, end) ? (byte) 3 : (byte) 0;
		}
		while (i < end && Character.isWhitespace(array[i])) {
			i++;
		}
		addToken(i - line.offset, (byte) 0);
		if (i < end && (array[i] == '#' || array[i] == '!')) {
			addToken(end - i, (byte) 1);
			return 0;
		}
		int key = i;
		while (i < end && array[i] != '=' && array[i] != ':' && !Character.isWhitespace(array[i])) {
			i += array[i] == '\\' ? 2 : 1;
		}
		i = Math.min(i, end);
		addToken(i - key, (byte) 6);
		int separator = i;
		while (i < end && Character.isWhitespace(array[i])) {
			i++;
		}
		if (i < end && (array[i] == '=' || array[i] == ':')) {
			i++;
			while (i < end && Character.isWhitespace(array[i])) {
				i++;
			}
		}
		addToken(i - separator, (byte) 9);
		addToken(end - i, (byte) 3);
		return i < end && continues(array, i, end) ? (byte) 3 : (byte) 0;
	}

	// a value goes on in the next line when its line ends with an odd number of backslashes
	private static boolean continues(char[] array, int start, int end) {
		int backslashes = 0;
		for (int i = end - 1; i >= start && array[i] == '\\'; i--) {
			backslashes++;
		}
		return backslashes % 2 == 1;
	}
}
