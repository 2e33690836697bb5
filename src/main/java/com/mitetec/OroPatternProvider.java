package com.mitetec;

import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.Perl5Compiler;

/**
 * AND/OR expression search that ignores case: each term is compiled (as a
 * wildcard or regular expression, after the compiler) case-insensitively.
 */
public final class OroPatternProvider extends BasePatternHandler {
	private final PatternCompiler compiler;

	public OroPatternProvider(PatternCompiler compiler, PatternMatcher matcher) {
		super(matcher);
		this.compiler = compiler;
	}

	public final Pattern createPattern(String pattern) throws Exception {
		return RegexUtil.compilePatternWithOptions(compiler, pattern, Perl5Compiler.CASE_INSENSITIVE_MASK);
	}

	public final String normalize(String input) {
		return input;
	}
}
