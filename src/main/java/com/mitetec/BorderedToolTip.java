package com.mitetec;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JToolTip;

public final class BorderedToolTip extends JToolTip {
    public static final int MODE_PLAIN = 0;
    public static final int MODE_BORDERED = 1;

    /**
     * Every tooltip gets a 350x200 preferred size and a black line border.
     */
    public BorderedToolTip(int mode) {
        setPreferredSize(new Dimension(350, 200));
        setBorder(BorderFactory.createLineBorder(Color.black));
    }

    public BorderedToolTip() {
        this(MODE_BORDERED);
    }

    /**
     * Refreshes the tooltip UI.
     *
     * @param stringValue not used.
     */
    public final void refreshHeader(String stringValue) {
        this.updateUI();
    }

    /**
     * Refreshes the tooltip UI.
     *
     * @param stringValue not used.
     */
    public final void refreshBody(String stringValue) {
        this.updateUI();
    }

    /**
     * Applies a tip text to this tooltip.
     *
     * @param tip the tip to set.
     */
    public final void applyTipText(final String tip) {
        // The UI delegate is reinstalled after the text changes so the new text is laid out again.
        super.setTipText(tip);
        this.updateUI();
    }
}
