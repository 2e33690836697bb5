/*
 * Plain-text tokenizer that marks each line as one token with no comment syntax.
 */
package com.mitetec;

import javax.swing.text.Segment;

public final class PlainTextMode extends AbstractSegmentMatcher {
    public String getMimeType() {
        return "text/plain";
    }

    public byte markTokens(final byte language, final Segment line, final int lineIndex) {
        byte defaultType = language;
        int start = line.offset;
        // The start offset cancels out, so the single token spans all line.count characters, typed
        // with the incoming language byte.
        addToken(line.count + start - start, defaultType);
        // Returns the type unchanged, so each line starts in the same state as the one before.
        return defaultType;
    }

    public String getLineComment() {
        return null;
    }
}
