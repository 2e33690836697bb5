package com.mitetec;

/**
 * One token of a syntax-highlighted line: its length in characters, its type
 * (an index into the styles of SyntaxPainter.createStyles(), 0 for plain text)
 * and the next token of the line. The list of a line ends with a token of
 * type 127.
 */
public final class Token {

	/** Length of the token in characters. */
	public int length;

	/** Type of the token: 0 plain, 1-2 comments, 3-4 literals, 5 label, 6-8 keywords, 9 operator, 10 invalid, 127 end. */
	public byte type;

	/** The next token of the line. */
	public Token next;

	public Token(int length, byte type) {
		this.length = length;
		this.type = type;
	}
}
