/*
 * Colours patch text line by line, making each line one token whose type depends on its first
 * character. Lines starting with + or > get type 6, those starting with - or < get type 7, those
 * starting with * or @ get type 8, and any other line gets type 0.
 */
package com.mitetec;

import javax.swing.text.Segment;

public final class PatchTokenMarker extends AbstractSegmentMatcher {
    public final byte markTokens(byte localByte, Segment segment, int i) {
        // An empty line adds no token. Every path returns state 0, so no state carries from one
        // line to the next.
        if (segment.count == 0) {
            return 0;
        }

        switch (segment.array[segment.offset]) {
            case '+':
            case '>':
                addToken(segment.count, (byte) 6);
                break;
            case '-':
            case '<':
                addToken(segment.count, (byte) 7);
                break;
            case '*':
            case '@':
                addToken(segment.count, (byte) 8);
                break;
            default:
                addToken(segment.count, (byte) 0);
                break;
        }

        return 0;
    }

    public final boolean isCaseSensitive() {
        return false;
    }

    public final String getMimeType() {
        return "text/patch";
    }

    public final String getSecondaryName() {
        return null;
    }
}
