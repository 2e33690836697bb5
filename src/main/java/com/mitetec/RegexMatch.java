/*
 * Holds an Apache ORO MatchResult together with a Pattern, both set once in the constructor. They
 * are readable as public final fields or through getters.
 */
package com.mitetec;

import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Pattern;

/**
 * high-level wrap for apache regexp
 */
public final class RegexMatch {
    public final MatchResult match;
    public final Pattern pattern;

    public RegexMatch(final MatchResult match, final Pattern pattern) {
        this.match = match;
        this.pattern = pattern;
    }

    public final MatchResult getMatch() {
        return match;
    }

    public final Pattern getPattern() {
        return pattern;
    }
}
