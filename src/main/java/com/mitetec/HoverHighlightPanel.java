/*
 * Toolbar button that shows a black line border and a lightened background while the pointer is
 * over it, and restores both when the pointer leaves.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public final class HoverHighlightPanel extends ToolBarButton {
    private Color backgroundColor = null;


    private Border savedBorder = null;


    public HoverHighlightPanel() {
        backgroundColor = getBackground();
        addMouseListener(new MouseAdapter() {
                public final void mouseEntered(MouseEvent evt) {
                    // Border and background are read again on each entry, so changes made while
                    // the pointer is away are what gets restored.
                    savedBorder = getBorder();
                    backgroundColor = getBackground();
                    setBorder(BorderFactory.createLineBorder(Color.black));
                    setBackground(ColorUtil2.lightenBy(backgroundColor, 0.7));
                }
                
                public final void mouseExited(MouseEvent evt) {
                    setBorder(savedBorder);
                    setBackground(backgroundColor);
                }
            });
    }
}
