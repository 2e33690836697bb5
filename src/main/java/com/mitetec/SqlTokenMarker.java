package com.mitetec;

import javax.swing.text.Segment;

/**
 * The token marker for SQL and PL/SQL: the keywords of the language
 * regardless of case, '--' and block comments, quoted strings and names.
 */
public final class SqlTokenMarker extends TokenMarker {

	private static KeywordMap keywords;

	public final byte markTokens(byte state, Segment line, int lineIndex) {
		char[] array = line.array;
		int end = line.offset + line.count;
		int start = line.offset;
		for (int i = line.offset; i < end; i++) {
			char c = array[i];
			char next = i + 1 < end ? array[i + 1] : '\0';
			if (state == 2) {
				if (c == '*' && next == '/') {
					addToken(i + 2 - start, (byte) 2);
					start = i + 2;
					state = 0;
					i++;
				}
			} else if (c == '-' && next == '-') {
				addWords(line, start, i, getKeywords());
				addToken(end - i, (byte) 1);
				return 0;
			} else if (c == '/' && next == '*') {
				addWords(line, start, i, getKeywords());
				start = i;
				state = 2;
				i++;
			} else if (c == '\'' || c == '"') {
				addWords(line, start, i, getKeywords());
				// a doubled quote stands for the quote itself
				int close = i + 1;
				while (close < end && (array[close] != c || (close + 1 < end && array[close + 1] == c))) {
					close += array[close] == c ? 2 : 1;
				}
				if (close >= end) {
					addToken(end - i, (byte) 10);
					return 0;
				}
				addToken(close + 1 - i, (byte) (c == '\'' ? 3 : 4));
				start = close + 1;
				i = close;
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
			keywords = new KeywordMap(true);
			String[] statements = {"add", "all", "alter", "and", "any", "as", "asc", "begin", "between", "by", "case",
					"check", "close", "column", "commit", "constraint", "create", "cursor", "declare", "default",
					"delete", "desc", "distinct", "drop", "else", "elsif", "end", "exception", "exists", "fetch", "for",
					"foreign", "from", "function", "grant", "group", "having", "if", "in", "index", "inner", "insert",
					"into", "is", "join", "key", "left", "like", "loop", "not", "null", "of", "on", "open", "or",
					"order", "outer", "package", "primary", "procedure", "references", "return", "revoke", "right",
					"rollback", "select", "set", "table", "then", "to", "trigger", "union", "unique", "update",
					"values", "view", "when", "where", "while", "with"};
			String[] types = {"bigint", "binary", "bit", "blob", "boolean", "char", "clob", "date", "decimal",
					"double", "float", "int", "integer", "long", "number", "numeric", "real", "smallint", "text",
					"time", "timestamp", "varchar", "varchar2"};
			String[] functions = {"avg", "count", "max", "min", "sum", "upper", "lower", "substr", "trim", "nvl",
					"coalesce", "sysdate"};
			for (int i = 0; i < statements.length; i++) {
				keywords.add(statements[i], (byte) 6);
			}
			for (int i = 0; i < types.length; i++) {
				keywords.add(types[i], (byte) 8);
			}
			for (int i = 0; i < functions.length; i++) {
				keywords.add(functions[i], (byte) 7);
			}
		}
		return keywords;
	}
}
