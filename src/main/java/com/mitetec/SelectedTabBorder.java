/*
 * Paints the outline of a MaximizableWindow inside a TitledTabbedPane and leaves a gap where the
 * selected tab meets it, so the tab and its content look joined. viewMode 1 puts the gap in the
 * top edge and other modes in the bottom edge. Outside debugMode a second line in shadowColor is
 * drawn one pixel inside. Any other component gets no border, only the color restore.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.border.Border;

public final class SelectedTabBorder implements Border {

    private static final Insets WIDE_INSETS = new Insets(2, 2, 2, 2);

    private static final Insets NARROW_INSETS = new Insets(1, 1, 1, 1);

    private Color borderColor = Color.black;

    private Color shadowColor = Color.black;

    /**
     * Stays -1 until setTabBounds runs; while it is -1 a plain rectangle is drawn.
     */
    private int tabX = -1;

    private int tabWidth = -1;

    public SelectedTabBorder(Color borderColor) {
        this.borderColor = borderColor;
        // The shadow is derived once from the border color through ColorUtil2.lightenBy with 0.2.
        this.shadowColor = ColorUtil2.lightenBy(borderColor, 0.2D);
    }

    public final boolean isBorderOpaque() {
        // Reports false because the tab gap and the inner pixels are left undrawn.
        return false;
    }

    public final void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height) {
        TitledTabbedPane tabbedPane;
        Rectangle tabBounds;
        Color originalColor = graphics.getColor();

        if (component instanceof MaximizableWindow) {
            // The parent is cast to TitledTabbedPane; any other parent type throws
            // ClassCastException.
            tabbedPane = (TitledTabbedPane) component.getParent();
            if (tabbedPane != null && tabbedPane.getSelectedIndex() > -1) {
                tabBounds = tabbedPane.getBoundsAt(tabbedPane.getSelectedIndex());
                if (Settings.viewMode == 1 || Settings.viewMode == 3) {
                    // Only modes 1 and 3 update the gap; in other modes tabX keeps its last value.
                    // Example: a tab at x 40 with width 60 gives tabX 38 and tabWidth 62.
                    this.setTabBounds(tabBounds.x - 2, tabBounds.width + 2);
                }

                if (this.tabX == -1) {
                    graphics.setColor(this.borderColor);
                    graphics.drawRect(x, y, width - 1, height - 1);
                } else {
                    int tabStartX = this.tabX;
                    // With that example, tabEndX is 38 + 62 - 3 = 97, so the edge stays open from
                    // 38 to 97.
                    int tabEndX = this.tabX + this.tabWidth - 3;

                    graphics.setColor(this.borderColor);

                    if (Settings.viewMode == 1) {
                        // A tab that starts at or before the left edge needs no left segment.
                        if (tabStartX > 0) {
                            graphics.drawLine(x, y, tabStartX, y);
                        }

                        graphics.drawLine(tabEndX, y, x + width - 1, y);
                        graphics.drawLine(x + 1, y + height - 1, x + width - 1 - 1, y + height - 1);
                        graphics.drawLine(x, y, x, y + height - 1);
                        graphics.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
                        if (!Settings.debugMode) {
                            graphics.setColor(this.shadowColor);
                            graphics.drawLine(x + 1, y + 1, x + 1, y + height - 1 - 1);
                            graphics.drawLine(x + width - 1 - 1, y + 1, x + width - 1 - 1, y + height - 1 - 1);
                            graphics.drawLine(x + 1 + 1, y + height - 1 - 1, x + width - 1 - 1 - 1, y + height - 1 - 1);
                        }
                    } else {
                        // Same gap logic as above, drawn along the bottom edge; the shadow then
                        // runs along the top.
                        if (tabStartX > 0) {
                            graphics.drawLine(x, y + height - 1, tabStartX, y + height - 1);
                        }

                        graphics.drawLine(x, y, x, y + height - 1);
                        graphics.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
                        graphics.drawLine(tabEndX, y + height - 1, x + width - 1, y + height - 1);
                        graphics.drawLine(x + 1, y, x + width - 1, y);
                        if (!Settings.debugMode) {
                            graphics.setColor(this.shadowColor);
                            graphics.drawLine(x + 1, y + 1, x + 1, y + height - 1 - 1);
                            graphics.drawLine(x + width - 1 - 1, y + 1, x + width - 1 - 1, y + height - 1 - 1);
                            graphics.drawLine(x + 1, y + 1, x + width - 1 - 1, y + 1);
                        }
                    }
                }
            }
        }

        // Restoring the color keeps later painting with the same Graphics unaffected.
        graphics.setColor(originalColor);
    }

    public final Insets getBorderInsets(Component component) {
        // Two pixels hold the outline plus the shadow line; debugMode skips the shadow, so one
        // pixel is enough.
        if (Settings.debugMode) {
            return NARROW_INSETS;
        } else {
            return WIDE_INSETS;
        }
    }

    public final void setTabBounds(int x, int width) {
        this.tabX = x;
        this.tabWidth = width;
    }

}
