/*
 * Splits a string into runs of characters not in the delimiter set, holding one token of lookahead
 * in token. delimiterText exposes the run of delimiters that came before the latest token.
 * hasMoreTokens and nextToken call advance only when no token is pending, so repeated
 * hasMoreTokens calls skip nothing.
 */
package com.mitetec;

public final class DelimitedTokenizer {
	private final String source;

	private final String delimiters;

	private String token = null;

	private int position = 0;

	private boolean exhausted = false;

	private final StringBuffer delimiterBuffer = new StringBuffer(32);

	public String delimiterText = "";

	private int lastIndex = -1;

	public DelimitedTokenizer(final String source, final String delimiters) {
		this.source = source;
		this.delimiters = delimiters;
	}

	private void advance() {
		if (!this.exhausted) {
			this.delimiterBuffer.setLength(0);
			// Skipped delimiters are collected first. For source "a,,b" and delimiters ",", the
			// second token is "b" and delimiterText becomes ",,".
			while (this.position < this.source.length()
					&& (this.lastIndex = this.delimiters.indexOf(this.source
							.charAt(this.position))) != -1) {
				this.delimiterBuffer.append(this.delimiters
						.charAt(this.lastIndex));
				this.position++;
			}
			final StringBuffer token = new StringBuffer(100);
			while (this.position < this.source.length()
					&& this.delimiters.indexOf(this.source
							.charAt(this.position)) == -1) {
				token.append(this.source.charAt(this.position));
				this.position++;
			}
			// An empty run, reached at the end of input or after trailing delimiters, ends
			// tokenizing for good, and nextToken then returns null.
			if (token.length() == 0) {
				this.exhausted = true;
			} else {
				this.token = token.toString();
			}
		}
	}

	public final boolean hasMoreTokens() {
		final boolean noToken = this.token == null;
		if (noToken) {
			this.advance();
		}
		if (this.exhausted) {
			this.delimiterText = this.delimiterBuffer.toString();
		}
		return !this.exhausted;
	}

	public final String nextToken() {
		if (this.token == null) {
			advance();
		}
		try {
			String str;
			if (this.token != null) {
				str = new String(this.token);
			} else {
				str = null;
			}
			return str;
		} finally {
			// Clearing token makes the next call advance.
			this.token = null;
			this.delimiterText = this.delimiterBuffer.toString();
		}
	}

	public final String nextTrimmedToken() {
		String trim;
		if ((trim = this.nextToken()) != null) {
			trim = trim.trim();
		}
		return trim;
	}

	public final String getDelimiters() {
		return this.delimiterText;
	}
}
