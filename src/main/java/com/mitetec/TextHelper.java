package com.mitetec;

/**
 * Text normalization helpers.
 */
public final class TextHelper {

	/**
	 * Normalizes the text.
	 * @param text text to normalize
	 */
	public static final String normalize(String text) {
		// Pure delegation, so the result follows LicenseKey.encodeDigits exactly.
		return LicenseKey.encodeDigits(text);
	}
	
	
	/**
	 * Gets index of the concrete char in the alphabet.
	 * @param ch char to look for
	 * @return index of the concrete char in the alphabet
	 */
	public static final int normalizeChar(char ch) {
		// Pure delegation to LicenseKey.indexOfChar.
		return LicenseKey.indexOfChar(ch);		
	}
}
