/*
 * Compiles globs or Perl5 patterns through Apache ORO and searches a list of compiled patterns for
 * the first one that matches an input, either anywhere in it or across all of it. Every compile
 * helper goes through compilePatternWithOptions, and every search goes through the two variants
 * that take a matcher.
 */
package com.mitetec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.oro.text.GlobCompiler;
import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

public final class RegexUtil {
    public static final Pattern compileCaseInsensitiveGlob(final String globPattern)
                throws Exception {
        return (compilePatternWithOptions(new GlobCompiler(), globPattern, Perl5Compiler.CASE_INSENSITIVE_MASK));
    }

    public static final Pattern compileCaseSensitiveGlob(final String globPattern)
                throws Exception {
        return (compilePatternWithOptions(new GlobCompiler(), globPattern, 0));
    }

    public static final Pattern compileGlobWithOptions(final String globPattern, final int options)
                throws Exception {
        return (compilePatternWithOptions(new GlobCompiler(), globPattern, options));
    }

    public static final Pattern compilePattern(final PatternCompiler patternCompiler, final String patternString)
                throws Exception {
        return (compilePatternWithOptions(patternCompiler, patternString, 0));
    }

    public static final Pattern compilePatternWithOptions(final PatternCompiler patternCompiler, final String patternString, final int options)
                throws Exception {
        return (patternCompiler.compile(patternString, options));
    }

    public static final List parseCaseInsensitiveGlobList(final String patternList) {
        return (parseGlobList(patternList, false));
    }

    public static final List parseGlobList(final String patternList, final boolean caseSensitive) {
        if (patternList == null)
            return (null);

        // Only the whole list is trimmed, so in "*.txt, *.doc" the second token keeps its leading
        // space, and that space becomes part of its glob.
        final String trimmedPatternList = patternList.trim();
        final List result = new ArrayList(10);

        try {
            // Both ';' and ',' separate entries, and StringTokenizer skips empty entries between
            // separators.
            final StringTokenizer st = new StringTokenizer(trimmedPatternList, ";,");
            final PatternCompiler globCompiler = new GlobCompiler();
            final int options = caseSensitive ? 0 : Perl5Compiler.CASE_INSENSITIVE_MASK;

            while (st.hasMoreTokens()) {
                Pattern pattern;
                if ((pattern = compilePatternWithOptions(globCompiler, st.nextToken(),
                                                    options)) != null)
                    result.add(pattern);

            }
        } catch (Exception e) {
            // A compile failure ends the loop: patterns compiled before it are kept and the
            // remaining entries are dropped.
            e.printStackTrace();
        }

        // Null input, an empty list and a list with no compiled patterns all give null rather than
        // an empty list.
        return (result.size() == 0 ? null : result);
    }

    public static final Pattern findExactMatch(final List patternList, final String input) {
        return (findExactMatchWith(new Perl5Matcher(), patternList, input));
    }

    /**
     * Returns the first pattern whose first match in the input spans the whole input. A pattern
     * whose first match covers only part of it is passed over: "a|ab" on "ab" first matches "a",
     * so it is skipped.
     */
    public static final Pattern findExactMatchWith(final PatternMatcher patternMatcher, final List patternList, final String input) {
        if (patternList == null)
            return (null);
        for (int i = 0; i < patternList.size(); i++) {
            // A fresh input for each pattern restarts the search at the beginning of the string.
            if (patternMatcher.contains(new PatternMatcherInput(input),
                                        (Pattern)patternList.get(i))) {
                final MatchResult result = patternMatcher.getMatch();

                if (result.group(0).equals(input))
                    return ((Pattern)patternList.get(i));
            }
        }
        return (null);
    }

    public static final RegexMatch findMatchResult(final java.util.List patternList, final String input) {
        return (findMatchResultWith(new org.apache.oro.text.regex.Perl5Matcher(), patternList, input));
    }

    /**
     * Wraps the single pattern in a list so that the same search applies.
     */
    public static final RegexMatch matchSinglePattern(final Pattern pattern, final String input) {
        return (findMatchResultWith(new Perl5Matcher(), Arrays.asList(new Pattern[]{pattern}), input));
    }

    /**
     * Unlike the exact search, a match anywhere in the input counts; the first matching pattern in
     * list order wins, and its match result is returned with it.
     */
    public static final RegexMatch findMatchResultWith(final PatternMatcher patternMatcher, final List patternList, final String input) {
        if (patternList == null || patternList.size() == 0)
            return (null);
        for (int i = 0; i < patternList.size(); i++)
             if (patternMatcher.contains(new PatternMatcherInput(input), (Pattern)patternList.get(i)))
                return (new RegexMatch(patternMatcher.getMatch(), (Pattern)patternList.get(i)));
        return (null);
    }
}
