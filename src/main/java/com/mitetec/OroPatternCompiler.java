/*
 * Adapts an Apache ORO pattern compiler and matcher to the base pattern handler. Patterns are
 * compiled through RegexUtil with option flags zero, and normalize returns text unchanged.
 */
package com.mitetec;

import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;

public final class OroPatternCompiler extends BasePatternHandler
{
    private final PatternCompiler compiler;

    public OroPatternCompiler(PatternCompiler patterncompiler, PatternMatcher patternmatcher)
    {
        super(patternmatcher);
        compiler = patterncompiler;
    }

    public final Pattern createPattern(String s)
        throws Exception
    {
        return RegexUtil.compilePatternWithOptions(compiler, s, 0);
    }

    public final String normalize(String s)
    {
        return s;
    }
}
