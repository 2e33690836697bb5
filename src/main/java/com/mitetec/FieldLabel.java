/*
 * A JLabel in the dialog font whose padding, alignment, icon gap and boldness come from flag bits
 * combined with OR. The padding is applied as an empty matte border with a width chosen for each
 * side.
 */
package com.mitetec;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class FieldLabel extends JLabel {
    public static final byte FLAG_DEFAULT = 0;
    public static final byte FLAG_PADDED = 1;
    public static final byte FLAG_COMPACT = 2;
    public static final byte FLAG_TOP_PADDED = 4;
    public static final byte FLAG_BOTTOM_PADDED = 8;
    public static final byte FLAG_BOTTOM_COMPACT = 16;
    public static final byte FLAG_NO_ICON_GAP = 32;
    public static final byte FLAG_RIGHT_ALIGN = 64;
    /**
     * 512 does not fit in a byte, so this flag is a short, and the constructors take an int.
     */
    public static final short FLAG_BOLD = 512;

    public FieldLabel() {
	this("", FLAG_DEFAULT);
    }

    public FieldLabel(String text) {
	this(text, FLAG_PADDED);
    }

    public FieldLabel(int layoutFlag) {
	this("", layoutFlag);
    }

    public FieldLabel(String text, String defaultValue, int layoutFlag) {
	this(text, layoutFlag);
    }

    /**
     * As a worked example, FLAG_PADDED | FLAG_TOP_PADDED (5) gives 10 pixels at top, left and
     * right and 0 at the bottom.
     */
    public FieldLabel(String text, int layoutFlag) {
	setText(text);
	super.setFont(SwingHelper.dialogFont);

	int top = 0;
	int bottom = 0;
	int left = 0;
	int right = 0;
	if ((layoutFlag & FLAG_TOP_PADDED) == FLAG_TOP_PADDED) {
	    top = 10;
	}
	if ((layoutFlag & FLAG_BOTTOM_PADDED) == FLAG_BOTTOM_PADDED) {
	    bottom = 10;
	}

	if ((layoutFlag & FLAG_PADDED) == FLAG_PADDED) {
	    left = 10;
	    right = 10;
	}
	// Compact is checked after padded, so when both bits are set the sides get 4 pixels.
	if ((layoutFlag & FLAG_COMPACT) == FLAG_COMPACT) {
	    left = 4;
	    right = 4;
	}
	// Checked after FLAG_BOTTOM_PADDED, so when both bits are set the bottom gets 5 pixels.
	if ((layoutFlag & FLAG_BOTTOM_COMPACT) == FLAG_BOTTOM_COMPACT) {
	    bottom = 5;
	}
	if ((layoutFlag & FLAG_RIGHT_ALIGN) == FLAG_RIGHT_ALIGN) {
	    super.setHorizontalAlignment(SwingConstants.RIGHT);
	}
	super.setBorder(BorderFactory.createMatteBorder(top, left, bottom, right, (Icon)null));
	// The 10 pixel gap between icon and text is applied unless FLAG_NO_ICON_GAP is set.
	if ((layoutFlag & FLAG_NO_ICON_GAP) != FLAG_NO_ICON_GAP) {
	    super.setIconTextGap(10);
	}
	if ((layoutFlag & FLAG_BOLD) == FLAG_BOLD) {
	    super.setFont(super.getFont().deriveFont(Font.BOLD));
	}
    }

    /**
     * Tooltips are applied only while Settings.animate is true, and are silently dropped
     * otherwise.
     */
    public final void setToolTipText(String tip) {
	if (Settings.animate) {
	    super.setToolTipText(tip);
	}
    }
}
