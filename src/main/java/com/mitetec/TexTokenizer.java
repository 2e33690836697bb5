/*
 * Splits one line of text, given as a Swing Segment, into typed tokens for TeX highlighting. Each
 * run is reported through addToken as a length and a type byte. markTokens walks the characters
 * once, tracking a state byte that starts from the caller's initialState and is returned so the
 * next line can continue from it. Letters extend the current run, other characters close it, and
 * backslash, dollar and percent signs switch state.
 */
package com.mitetec;

import javax.swing.text.Segment;

public final class TexTokenizer extends AbstractSegmentMatcher {

	/**
	 * Extra scanner states for '$' handling. Before the flush below and at the line end they are
	 * written out as type 7.
	 */
	public static final byte STATE_DOLLAR = 100;
	public static final byte STATE_DOUBLE_DOLLAR = 101;

	public final String getCharset() {
		return null;
	}

	public final byte markTokens(byte initialState, Segment segment, int sourceToken) {
		char[] chars = segment.array;
		byte nextState = initialState;
		int start = segment.offset;
		int count = segment.offset + segment.count;
		boolean isEscape = false;
		loop: for (int i = start; i < count; i++) {
			int next = i + 1;
			char ch = chars[i];
			if (Character.isLetter(ch)) {
				isEscape = false;
			} else if (isEscape) {
				isEscape = false;
				// After a backslash, "\%" is emitted as one two-character type-6 token and the
				// state returns to 0. The continue stops '%' from starting a comment.
				if (nextState == 7 || nextState == STATE_DOUBLE_DOLLAR) {
					nextState = 7;
				}
				addToken(next - start, nextState);
				start = next;
				if (nextState == 6) {
					nextState = 0;
				}
				// the escaped character belongs to the command token
				continue;
			} else {
				if (nextState == STATE_DOLLAR || nextState == STATE_DOUBLE_DOLLAR) {
					nextState = 7;
				}
				// A non-letter ends the pending run. In "\alpha x" the space emits "\alpha" as
				// type 6, then " x" is flushed at the end as type 0.
				addToken(i - start, nextState);
				if (nextState == 6) {
					nextState = 0;
				}
				start = i;
			}
			switch (ch) {
				case '$': {
					isEscape = false;
					// A '$' in state 0 or 6 enters state 7. In "$x$" this gives "$x" and then the
					// closing "$", both as type 7, ending in state 0.
					if (nextState == 0) {
						nextState = 7;
						addToken(i - start, (byte) 0);
						start = i;
					} else if (nextState == 6) {
						nextState = 7;
						addToken(i - start, (byte) 6);
						start = i;
					} else if (nextState == 7) {
						if ((i - start) == 1 && chars[i - 1] == '$') {
								nextState = STATE_DOLLAR;
							} else {
								nextState = 0;
								addToken(next - start, (byte) 7);
								start = next;
						}
					} else if (nextState == STATE_DOLLAR) {
						nextState = STATE_DOUBLE_DOLLAR;
					} else if (nextState == STATE_DOUBLE_DOLLAR) {
						nextState = 0;
						addToken(next - start, (byte) 7);
						start = next;
					}
					break;
				}
				case '%': {
					if (isEscape) {
						isEscape = false;
					} else {
						// the comment runs to the end of the line
						addToken(i - start, nextState);
						addToken(count - i, (byte) 1);
						start = count;
						break loop;
					}
					break;
				}
				case '\\': {
					isEscape = true;
					if (nextState == 0) {
						nextState = 6;
						addToken(i - start, (byte) 0);
						start = i;
					}
					break;
				}
				default: {
					break;
				}
			}
		}
		if (start != count) {
			byte tokenState = nextState;
			if (tokenState == STATE_DOLLAR || tokenState == STATE_DOUBLE_DOLLAR) {
				tokenState = 7;
			}
			addToken(count - start, tokenState);
		}
		// State 6 is not carried over to the next line, which starts in state 0 instead.
		return nextState == 6 ? (byte) 0 : nextState;
	}

	public final String getMimeType() {
		return "text/tex";
	}
}
