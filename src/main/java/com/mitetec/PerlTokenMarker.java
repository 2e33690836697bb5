package com.mitetec;

import javax.swing.text.Segment;

/**
 * The token marker for Perl scripts: '#' comments, POD blocks, strings that
 * may go on over several lines, $scalar, @array and %hash variables and the
 * keywords of the language.
 */
public final class PerlTokenMarker extends TokenMarker {

	private static KeywordMap keywords;

	public final byte markTokens(byte state, Segment line, int lineIndex) {
		char[] array = line.array;
		int end = line.offset + line.count;
		int start = line.offset;
		// POD documentation runs from a line starting with '=' to the line "=cut"
		if (line.count > 1 && array[start] == '=' && Character.isLetter(array[start + 1])) {
			addToken(line.count, (byte) 2);
			return (byte) (SyntaxPainter.regionMatches(false, line, start, "=cut") ? 0 : 2);
		}
		if (state == 2) {
			addToken(line.count, (byte) 2);
			return 2;
		}
		for (int i = line.offset; i < end; i++) {
			char c = array[i];
			if (state == 3 || state == 4) {
				if (c == '\\') {
					i++;
				} else if (c == (state == 3 ? '"' : '\'')) {
					addToken(i + 1 - start, state);
					start = i + 1;
					state = 0;
				}
			} else if (c == '#') {
				addWords(line, start, i, getKeywords());
				addToken(end - i, (byte) 1);
				return 0;
			} else if (c == '"' || c == '\'') {
				addWords(line, start, i, getKeywords());
				start = i;
				state = (byte) (c == '"' ? 3 : 4);
			} else if ((c == '$' || c == '@' || c == '%') && i + 1 < end
					&& (Character.isLetterOrDigit(array[i + 1]) || array[i + 1] == '_' || array[i + 1] == '{' || (c == '$' && array[i + 1] != ' '))) {
				addWords(line, start, i, getKeywords());
				int name = i + 2;
				while (name < end && (Character.isLetterOrDigit(array[name]) || array[name] == '_' || array[name] == ':')) {
					name++;
				}
				if (array[i + 1] == '{') {
					while (name < end && array[name - 1] != '}') {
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
			// strings go on in the next line
			addToken(end - start, state);
		}
		return state;
	}

	public static final KeywordMap getKeywords() {
		if (keywords == null) {
			keywords = new KeywordMap(false);
			String[] statements = {"if", "elsif", "else", "unless", "while", "until", "for", "foreach", "do", "last",
					"next", "redo", "return", "goto", "die", "eval", "exit", "and", "or", "not", "xor", "eq", "ne",
					"lt", "gt", "le", "ge", "cmp", "x"};
			String[] declarations = {"my", "our", "local", "sub", "package", "use", "no", "require", "BEGIN", "END"};
			String[] functions = {"print", "printf", "open", "close", "chomp", "chop", "defined", "undef", "delete",
					"exists", "keys", "values", "each", "push", "pop", "shift", "unshift", "split", "join", "sort",
					"reverse", "map", "grep", "scalar", "ref", "bless", "length", "substr", "index", "sprintf", "qw",
					"q", "qq", "lc", "uc"};
			for (int i = 0; i < statements.length; i++) {
				keywords.add(statements[i], (byte) 6);
			}
			for (int i = 0; i < declarations.length; i++) {
				keywords.add(declarations[i], (byte) 8);
			}
			for (int i = 0; i < functions.length; i++) {
				keywords.add(functions[i], (byte) 7);
			}
		}
		return keywords;
	}
}
