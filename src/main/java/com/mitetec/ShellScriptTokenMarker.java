package com.mitetec;

import javax.swing.text.Segment;

/**
 * The token marker for shell scripts: '#' comments, quoted strings that may go
 * on over several lines, command substitutions, $VARIABLES and the keywords of
 * the shell.
 */
public final class ShellScriptTokenMarker extends TokenMarker {

	private static KeywordMap keywords;

	public final byte markTokens(byte state, Segment line, int lineIndex) {
		char[] array = line.array;
		int end = line.offset + line.count;
		int start = line.offset;
		for (int i = line.offset; i < end; i++) {
			char c = array[i];
			if (state == 3 || state == 4) {
				if (c == '\\' && state == 3) {
					i++;
				} else if (c == (state == 3 ? '"' : '\'')) {
					addToken(i + 1 - start, state);
					start = i + 1;
					state = 0;
				}
			} else if (c == '\\') {
				i++;
			} else if (c == '#' && (i == line.offset || Character.isWhitespace(array[i - 1]) || array[i - 1] == ';')) {
				addWords(line, start, i, getKeywords());
				addToken(end - i, (byte) 1);
				return 0;
			} else if (c == '"' || c == '\'') {
				addWords(line, start, i, getKeywords());
				start = i;
				state = (byte) (c == '"' ? 3 : 4);
			} else if (c == '`') {
				addWords(line, start, i, getKeywords());
				int close = i + 1;
				while (close < end && array[close] != '`') {
					close++;
				}
				addToken(Math.min(close + 1, end) - i, (byte) 9);
				start = Math.min(close + 1, end);
				i = start - 1;
			} else if (c == '$' && i + 1 < end) {
				addWords(line, start, i, getKeywords());
				int name = i + 2;
				if (array[i + 1] == '{') {
					while (name < end && array[name - 1] != '}') {
						name++;
					}
				} else if (Character.isLetter(array[i + 1]) || array[i + 1] == '_') {
					while (name < end && (Character.isLetterOrDigit(array[name]) || array[name] == '_')) {
						name++;
					}
				}
				addToken(name - i, (byte) 7);
				start = name;
				i = name - 1;
			}
		}
		if (state == 0) {
			addWords(line, start, end, getKeywords());
		} else {
			addToken(end - start, state);
		}
		return state;
	}

	public static final KeywordMap getKeywords() {
		if (keywords == null) {
			keywords = new KeywordMap(false);
			String[] statements = {"if", "then", "else", "elif", "fi", "case", "esac", "for", "select", "while",
					"until", "do", "done", "in", "function", "return", "break", "continue", "exit"};
			String[] builtins = {"alias", "cd", "echo", "eval", "exec", "export", "local", "read", "readonly",
					"set", "shift", "source", "test", "trap", "unset", "umask", "wait", "declare", "let", "printf"};
			for (int i = 0; i < statements.length; i++) {
				keywords.add(statements[i], (byte) 6);
			}
			for (int i = 0; i < builtins.length; i++) {
				keywords.add(builtins[i], (byte) 8);
			}
		}
		return keywords;
	}
}
