package com.mitetec;

import javax.swing.text.Segment;

/**
 * The token marker for DOS/Windows batch files: REM and '::' comments,
 * :labels, %variables%, quoted strings and the commands of the command
 * interpreter regardless of case.
 */
public final class BatchFileTokenMarker extends TokenMarker {

	private static KeywordMap keywords;

	public final byte markTokens(byte state, Segment line, int lineIndex) {
		char[] array = line.array;
		int end = line.offset + line.count;
		int i = line.offset;
		while (i < end && Character.isWhitespace(array[i])) {
			i++;
		}
		if (i < end && array[i] == '@') {
			addToken(i - line.offset, (byte) 0);
			addToken(1, (byte) 9);
			i++;
		} else {
			addToken(i - line.offset, (byte) 0);
		}
		int start = i;
		if (SyntaxPainter.regionMatches(true, line, i, "rem") && (i + 3 == end || Character.isWhitespace(array[i + 3]))
				|| SyntaxPainter.regionMatches(false, line, i, "::")) {
			addToken(end - i, (byte) 1);
			return 0;
		}
		if (i < end && array[i] == ':') {
			addToken(end - i, (byte) 5);
			return 0;
		}
		for (; i < end; i++) {
			char c = array[i];
			if (c == '%') {
				addWords(line, start, i, getKeywords());
				int name = i + 1;
				if (name < end && (array[name] == '%' || Character.isDigit(array[name]) || array[name] == '*')) {
					// %%x loop variables, %1 arguments
					name += array[name] == '%' && name + 1 < end ? 2 : 1;
				} else {
					while (name < end && array[name] != '%' && !Character.isWhitespace(array[name])) {
						name++;
					}
					if (name < end && array[name] == '%') {
						name++;
					}
				}
				addToken(name - i, (byte) 7);
				start = name;
				i = name - 1;
			} else if (c == '"') {
				addWords(line, start, i, getKeywords());
				int close = i + 1;
				while (close < end && array[close] != '"') {
					close++;
				}
				addToken(Math.min(close + 1, end) - i, (byte) 3);
				start = Math.min(close + 1, end);
				i = start - 1;
			}
		}
		addWords(line, start, end, getKeywords());
		return 0;
	}

	public static final KeywordMap getKeywords() {
		if (keywords == null) {
			keywords = new KeywordMap(true);
			String[] statements = {"call", "do", "else", "errorlevel", "exist", "exit", "for", "goto", "if", "in",
					"not", "pause", "shift", "setlocal", "endlocal", "choice", "equ", "neq", "lss", "leq", "gtr", "geq"};
			String[] commands = {"cd", "chdir", "cls", "copy", "del", "dir", "echo", "erase", "md", "mkdir", "move",
					"path", "prompt", "rd", "ren", "rename", "rmdir", "set", "start", "type", "xcopy", "title", "off",
					"on", "nul"};
			for (int i = 0; i < statements.length; i++) {
				keywords.add(statements[i], (byte) 6);
			}
			for (int i = 0; i < commands.length; i++) {
				keywords.add(commands[i], (byte) 8);
			}
		}
		return keywords;
	}
}
