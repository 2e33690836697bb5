package com.mitetec;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Segment;

/**
 * Splits the lines of a text into syntax tokens for the editor. A subclass
 * scans one line from the state the line above ended in (plain text, inside a
 * comment, a string ...) in markTokens(byte, Segment, int), reports the tokens
 * with addToken and returns the state the line ends in; the marker keeps the
 * end state of every line so that comments and strings go on over several
 * lines. Token types: 0 plain, 1 and 2 comments, 3 and 4 literals, 5 label,
 * 6 to 8 keywords, 9 operator, 10 invalid, 127 end of the line.
 */
public abstract class TokenMarker {

	private Token firstToken;
	private Token lastToken;

	// the state each line ends in; the first validLines of them are up to date
	private byte[] lineStates = new byte[100];
	private int validLines = 0;

	// the text component whose lines are marked
	private Frame2 frame;

	private final Segment lineText = new Segment();

	/**
	 * Returns the tokens of the line with the given index, ending with a token
	 * of type 127.
	 */
	public final Token markTokens(Segment line, int lineIndex) {
		// the lines above must be marked first to know the state this one starts in
		if (frame != null) {
			Document document = frame.getDocument();
			Element root = document.getDefaultRootElement();
			for (int i = validLines; i < lineIndex && i < root.getElementCount(); i++) {
				Element element = root.getElement(i);
				try {
					document.getText(element.getStartOffset(), Math.min(element.getEndOffset(), document.getLength()) - element.getStartOffset(), lineText);
				} catch (BadLocationException e) {
					break;
				}
				markLine(lineText, i);
			}
		}
		return markLine(line, lineIndex);
	}

	private Token markLine(Segment line, int lineIndex) {
		firstToken = null;
		lastToken = null;
		boolean startKnown = lineIndex == 0 || lineIndex <= validLines;
		byte endState = markTokens(startKnown && lineIndex > 0 ? lineStates[lineIndex - 1] : (byte) 0, line, lineIndex);
		addToken(0, (byte) 127);
		if (lineIndex >= lineStates.length) {
			byte[] states = new byte[Math.max(lineIndex + 1, lineStates.length * 2)];
			System.arraycopy(lineStates, 0, states, 0, lineStates.length);
			lineStates = states;
		}
		byte oldState = lineStates[lineIndex];
		lineStates[lineIndex] = endState;
		if (startKnown && (lineIndex >= validLines || oldState != endState)) {
			// the lines below start from a new state
			validLines = lineIndex + 1;
		}
		return firstToken;
	}

	/**
	 * Marks the tokens of one line, starting in the given state, and returns the
	 * state the line ends in.
	 */
	public abstract byte markTokens(byte state, Segment line, int lineIndex);

	/**
	 * Adds a token of the given length and type to the current line.
	 */
	protected final void addToken(int length, byte type) {
		if (length == 0 && type != 127) {
			return;
		}
		Token token = new Token(length, type);
		if (firstToken == null) {
			firstToken = token;
		} else {
			lastToken.next = token;
		}
		lastToken = token;
	}

	/**
	 * Adds the text of the line's array from start to end as plain tokens,
	 * the words found in the keyword map as tokens of their type.
	 */
	protected final void addWords(Segment line, int start, int end, KeywordMap keywords) {
		char[] array = line.array;
		int plain = start;
		int i = start;
		while (i < end) {
			if (Character.isLetterOrDigit(array[i]) || array[i] == '_') {
				int word = i;
				while (i < end && (Character.isLetterOrDigit(array[i]) || array[i] == '_')) {
					i++;
				}
				byte type = keywords.lookup(line, word, i - word);
				if (type != 0) {
					addToken(word - plain, (byte) 0);
					addToken(i - word, type);
					plain = i;
				}
			} else {
				i++;
			}
		}
		addToken(end - plain, (byte) 0);
	}

	/**
	 * The text has changed from the given line on: the states of the lines
	 * from there on must be found again.
	 */
	public final void invalidate(int line) {
		if (line < validLines) {
			validLines = Math.max(line, 0);
		}
	}

	/**
	 * Sets the text component whose lines this marker marks.
	 */
	public void setFrame(Frame2 frame) {
		this.frame = frame;
		validLines = 0;
	}

	/**
	 * Returns the length of the text marked.
	 */
	public final int getLength() {
		return frame.getDocument().getLength();
	}

	/**
	 * Reads a part of the text marked into the segment.
	 */
	public final void getText(int offset, int length, Segment text) throws BadLocationException {
		frame.getDocument().getText(offset, length, text);
	}
}
