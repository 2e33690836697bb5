package com.mitetec;

import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.Perl5Compiler;

/**
 * AND/OR expression search for whole words that ignores case: each term must
 * stand between white space; the text is padded with spaces so that words at
 * its ends are found too.
 */
public final class PatternBuilder extends BasePatternHandler {
	private static final String WHITESPACE = "[ \t\n\r\f]";
	private final PatternCompiler compiler;

	public PatternBuilder(PatternCompiler compiler, PatternMatcher matcher) {
		super(matcher);
		this.compiler = compiler;
	}

	public final Pattern createPattern(String pattern) throws Exception {
		return RegexUtil.compilePatternWithOptions(compiler,
				new StringBuffer(WHITESPACE).append(pattern).append(WHITESPACE).toString(),
				Perl5Compiler.CASE_INSENSITIVE_MASK);
	}

	public final String normalize(String input) {
		return new StringBuffer(" ").append(input).append(" ").toString();
	}
}
