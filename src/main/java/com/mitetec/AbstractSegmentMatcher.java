package com.mitetec;

import javax.swing.text.Segment;

/**
 * Abstract segment matcher base that forwards segment matching
 * to the inherited text rule.
 */
public abstract class AbstractSegmentMatcher
                              extends AbstractTextRule
                              implements SegmentRule
{
    public byte matchSegment(byte state, Segment segment, int offset)
    {
        return match(state, segment, offset);
    }

    public SyntaxSpan[] getSpans()
    {
        return (SyntaxPainter.defaultSpans());
    }
}
