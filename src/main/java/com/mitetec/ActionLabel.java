/*
 * Swing toolbar button that carries a key, a label and a tooltip, and shows the label in the small
 * dialog font at the small toolbar size.
 */
package com.mitetec;

import java.awt.Font;

public final class ActionLabel extends ToolBarButton {
    public final String key;
    public final String label;
    public final String tooltip;
    public final boolean bold;

    public ActionLabel(String key, String label, String tooltip, boolean bold) {
        super();
        this.bold = bold;
        this.key = key;
        this.label = label;
        this.tooltip = tooltip;
        setFont(SwingHelper.smallDialogFont);
        setText(label);
        setToolTipText(tooltip);
        setPreferredSize(ToolBarButton.SMALL_SIZE);
        // The bold variant first shrinks the font by one point and then makes it bold, so an
        // 11-point font becomes 10-point bold.
        if (bold) {
            Font font = getFont().deriveFont((float) (getFont().getSize() - 1));
            setFont(font.deriveFont(Font.BOLD));
        }
    }

    public final String getTooltip() {
        return this.tooltip;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getKey() {
        return this.key;
    }

    public final boolean isBold() {
        return this.bold;
    }
}
