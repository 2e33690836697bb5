package com.mitetec;

import javax.swing.text.Segment;

/**
 * Abstract segment matcher base that forwards segment matching
 * to the inherited text rule.
 */
public abstract class AbstractSegmentMatcher
                              extends TokenMarker
                              implements SegmentRule
{
    /**
     * Exposes the inherited markTokens as the SegmentRule entry point; state, segment and offset
     * are passed through unchanged.
     */
    public byte matchSegment(byte state, Segment segment, int offset)
    {
        return markTokens(state, segment, offset);
    }

    public TokenStyle[] getSpans()
    {
        return (SyntaxPainter.createStyles());
    }
}
