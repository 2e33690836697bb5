package com.mitetec;

import javax.swing.text.Segment;

/**
 * A tokenizing rule of an editor mode: marks the tokens of one line from the
 * state the previous line ended in, names the mode's MIME type and gives the
 * styles its token types are painted with.
 */
public interface SegmentRule {

	/**
	 * Marks the tokens of the line and returns the state the line ends in.
	 */
	byte matchSegment(byte state, Segment segment, int offset);

	TokenStyle[] getSpans();

	String getMimeType();
}
