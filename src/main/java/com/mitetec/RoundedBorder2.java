/*
 * Paints a one-pixel rounded border for Swing components. Subclasses pick the line colour and
 * three switches. fillGap paints over the side strokes and most of the area inside the border,
 * leaving a rounded bottom edge. topLine then redraws a straight top edge, and flush chooses how
 * far that fill spreads. Antialiasing is set and restored around painting only when
 * Settings.confirmDelete is set.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

public abstract class RoundedBorder2 extends AbstractBorder {
       
    public static final byte LINE_WIDTH = 1; 
    public static final byte ARC_WIDTH = 10; 
    public static final byte ARC_HEIGHT = 10;
    /**
     * With SHADOW_WIDTH and LINE_WIDTH both 1, each drawing loop runs once with i equal to 1.
     */
    private static final byte SHADOW_WIDTH = 1;

	public final Color color;
    public final boolean fillGap;
    public final boolean topLine;
    public final boolean flush;
    
    
    public RoundedBorder2 (Color color, boolean fill) {
        this.color = color;
        this.fillGap = fill;
        this.topLine = true;
        this.flush = false;
    }
    
    public RoundedBorder2 (Color color, boolean fill, boolean topLine) {
        this.color = color;
        this.fillGap = fill;
        this.topLine = topLine;
        this.flush = false;
    }
    
    public RoundedBorder2 (Color color, boolean fill, boolean topLine, boolean flush) {
        this.color = color;
        this.fillGap = fill;
        this.topLine = topLine;
        this.flush = flush;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
    	Object oldRenderingHints = null;
    	if (Settings.confirmDelete) {
    		Graphics2D graphics2D = (Graphics2D) g;
            // The previous antialiasing hint is saved here so that it can be put back at the end
            // of painting.
            oldRenderingHints = graphics2D.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            graphics2D.setRenderingHint (RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            graphics2D.setRenderingHint (RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
    	}
    	
    	Color oldcolor = g.getColor();
        
        // A square frame is drawn in the panel background first, so the corners outside the
        // rounded arc show the panel colour rather than stale pixels.
        g.setColor(SwingHelper.getPanelBackground());
        for (int i = SHADOW_WIDTH; i < LINE_WIDTH+1; i++) {
            // With i equal to 1, this draws at x, y with size w-1 by h-1, which covers the
            // component's last pixel row and column.
            g.drawRect(x + i - 1, y + i - 1, w - i - i + 1, h - i - i + 1 - getExtraHeight());
        }
        
        g.setColor(color);
        for (int i = SHADOW_WIDTH; i < LINE_WIDTH+1; i++) {
            g.drawRoundRect(x + i - 1, y + i - 1, w - i - i + 1, h - i - i + 1 - getExtraHeight(), ARC_WIDTH, ARC_HEIGHT);
        }
        g.setColor(oldcolor);
        
        if (fillGap) {
            // Erase fake right/left borders
            g.setColor(c.getBackground());
            for (int i = SHADOW_WIDTH; i < LINE_WIDTH+1; i++) {
                // Math.min(10, 5) gives 5, so each side line runs from y+6 down to h-7. This
                // leaves the rounded corners untouched while hiding the left stroke at x and the
                // right stroke at w-1.
                g.drawLine(x + i - 1, y + i + Math.min(ARC_WIDTH, ARC_HEIGHT / 2), x + i - 1, h - i - i - Math.min(ARC_WIDTH, ARC_HEIGHT / 2));
                g.drawLine(w - i - i + 1, y + i + Math.min(ARC_WIDTH, ARC_HEIGHT / 2), w - i - i + 1, h - i - i - Math.min(ARC_WIDTH, ARC_HEIGHT / 2));
            }
            // Erase basement
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            g.setColor(c.getBackground());
            if (!flush) {
            	// This fills from the top down to h-11, so only the bottom rows of the border stay
            	// visible. The non-flush fill reaches 5 pixels past the width, while the flush
            	// fill keeps one pixel clear on each side.
            	g.fillRect(0, 0, w+1+4, h-LINE_WIDTH-10);
            } else {
            	g.fillRect(1, 0, w-1, h-LINE_WIDTH-10);
            }
            
            if (topLine) {
            	g.setColor(color);
            	// This redraws the top edge in the border colour from x 1 to w-1, over the area
            	// that was just filled.
            	g.drawLine(1, 0, w-LINE_WIDTH, 0);
            }
        }
        g.setColor(oldcolor);
        if (Settings.confirmDelete) {
        	Graphics2D graphics2D = (Graphics2D) g;
            if (oldRenderingHints != null) {
				graphics2D.setRenderingHint (RenderingHints.KEY_ANTIALIASING, oldRenderingHints);
            } else {
            	graphics2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
            }
        }
    }
    
    public void paintContent(Graphics g, int x, int y, int w, int h) {

    }

    public final int getExtraHeight() {
        return 0;
    }

    public final Insets getBorderInsets(Component c) {
        // The bottom inset is 2 and the others are 1.
        return new Insets(LINE_WIDTH, LINE_WIDTH, LINE_WIDTH+1, LINE_WIDTH);
    }

    public final Insets getBorderInsets(Component c, Insets insets) {
        insets.left = insets.top = insets.right = insets.bottom = LINE_WIDTH;
        return insets;
    }

    public final boolean isBorderOpaque() {
        return true;
    }
}
