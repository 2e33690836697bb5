package com.mitetec;

import javax.swing.text.Segment;

/**
 * Token marker of the C family of languages (C, C++, Java, JavaScript): line
 * comments, block comments (doc comments as type 2), string and character
 * literals, the keywords of the subclass's keyword map and, for C and C++,
 * preprocessor lines.
 */
public abstract class SyntaxBase extends TokenMarker {

	private final boolean cpp;
	private final KeywordMap keywords;

	/**
	 * @param cpp whether lines starting with '#' are preprocessor lines
	 * @param keywords the keywords of the language
	 */
	public SyntaxBase(boolean cpp, KeywordMap keywords) {
		this.cpp = cpp;
		this.keywords = keywords;
	}

	public final byte markTokens(byte state, Segment line, int lineIndex) {
		char[] array = line.array;
		int end = line.offset + line.count;
		int start = line.offset;
		int i = line.offset;
		if (cpp && state == 0) {
			while (i < end && Character.isWhitespace(array[i])) {
				i++;
			}
			if (i < end && array[i] == '#') {
				addToken(i - start, (byte) 0);
				addToken(end - i, (byte) 7);
				return 0;
			}
		}
		while (i < end) {
			char c = array[i];
			char next = i + 1 < end ? array[i + 1] : '\0';
			switch (state) {
			case 0:
				if (c == '"' || c == '\'') {
					addWords(line, start, i, keywords);
					start = i;
					state = (byte) (c == '"' ? 3 : 4);
				} else if (c == '/' && next == '/') {
					addWords(line, start, i, keywords);
					addToken(end - i, (byte) 1);
					return 0;
				} else if (c == '/' && next == '*') {
					addWords(line, start, i, keywords);
					start = i;
					state = (byte) (i + 2 < end && array[i + 2] == '*' ? 2 : 1);
					i++;
				}
				break;
			case 1:
			case 2:
				if (c == '*' && next == '/') {
					i++;
					addToken(i + 1 - start, state);
					start = i + 1;
					state = 0;
				}
				break;
			default:
				if (c == '\\') {
					i++;
				} else if (c == (state == 3 ? '"' : '\'')) {
					addToken(i + 1 - start, state);
					start = i + 1;
					state = 0;
				}
				break;
			}
			i++;
		}
		if (state == 0) {
			addWords(line, start, end, keywords);
		} else if (state == 3 || state == 4) {
			// a literal is not closed on its line
			addToken(end - start, (byte) 10);
			state = 0;
		} else {
			addToken(end - start, state);
		}
		return state;
	}
}
