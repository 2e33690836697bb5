package com.mitetec;

/**
 * Helpers for the words of a line of text in the editor.
 */
public final class TextUtilities {

	/**
	 * Returns the offset in the line where the word before pos starts. A word
	 * is a run of letters, digits and the characters of noWordSep, or a run of
	 * other characters.
	 */
	public static final int findWordStart(String line, int pos, String noWordSep) {
		if (noWordSep == null) {
			noWordSep = "";
		}
		boolean word = isWordChar(line.charAt(pos - 1), noWordSep);
		int start = pos - 1;
		while (start > 0 && isWordChar(line.charAt(start - 1), noWordSep) == word) {
			start--;
		}
		return start;
	}

	private static boolean isWordChar(char c, String noWordSep) {
		return Character.isLetterOrDigit(c) || noWordSep.indexOf(c) != -1;
	}
}
