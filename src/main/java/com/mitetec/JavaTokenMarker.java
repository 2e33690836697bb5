package com.mitetec;

/**
 * The token marker for Java sources.
 */
public final class JavaTokenMarker extends SyntaxBase {

	private static KeywordMap keywords;

	public JavaTokenMarker() {
		super(false, getKeywords());
	}

	public static final KeywordMap getKeywords() {
		if (keywords == null) {
			keywords = new KeywordMap(false);
			String[] statements = {"abstract", "assert", "break", "case", "catch", "continue", "default", "do", "else",
					"final", "finally", "for", "if", "instanceof", "native", "new", "private", "protected", "public",
					"return", "static", "strictfp", "switch", "synchronized", "throw", "throws", "transient", "try",
					"volatile", "while"};
			String[] types = {"boolean", "byte", "char", "class", "double", "enum", "extends", "float", "implements",
					"int", "interface", "long", "short", "void"};
			String[] values = {"false", "null", "super", "this", "true"};
			for (int i = 0; i < statements.length; i++) {
				keywords.add(statements[i], (byte) 6);
			}
			for (int i = 0; i < types.length; i++) {
				keywords.add(types[i], (byte) 8);
			}
			for (int i = 0; i < values.length; i++) {
				keywords.add(values[i], (byte) 4);
			}
			keywords.add("package", (byte) 7);
			keywords.add("import", (byte) 7);
		}
		return keywords;
	}
}
