/*
 * Builds patterns that match a token only when whitespace surrounds it, and pads text with spaces
 * so that tokens at its edges qualify too.
 */
package com.mitetec;

import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;

public final class TokenPatternBuilder extends BasePatternHandler {
    private String whitespacePattern = "[ \t\n\r\f]";
    private final PatternCompiler patternCompiler;

    public TokenPatternBuilder(final PatternCompiler patternCompiler, final PatternMatcher patternMatcher) {
        super(patternMatcher);
        this.patternCompiler = patternCompiler;
    }

    public final Pattern createPattern(String pattern) throws Exception {
        // "foo" becomes "[ \t\n\r\f]foo[ \t\n\r\f]"; the pattern text is not escaped, so regex
        // characters in it keep their meaning.
        StringBuffer buffer = new StringBuffer(whitespacePattern);
        buffer.append(pattern).append(whitespacePattern);

        return (RegexUtil.compilePatternWithOptions(patternCompiler, buffer.toString(), 0));
    }

    public final String normalize(String str) {
        // normalize("foo bar") gives " foo bar ", in which the pattern for "bar" can match.
        StringBuffer buf = new StringBuffer(" ");

        return buf.append(str).append(" ").toString();
    }
}
