/*
 * Paints a panel as a filled background framed by a raised or sunken bevel, then paints its child
 * components on top. drawBevel derives its light and dark shades from whatever color the graphics
 * object currently holds, averaging it with white or black through mixColors.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public final class BevelPanel2 extends JPanel
{
    /**
     * True draws top and left edges light and bottom and right edges dark; false swaps them so the
     * panel looks sunken.
     */
    public boolean raised = true;
    /**
     * Number of one-pixel lines per edge, each inset one pixel further than the last.
     */
    public int bevelWidth = 4;

    public BevelPanel2()
    {
        super();
        raised = true;
    }

    public BevelPanel2( boolean newRaised )
    {
        super();
        raised = newRaised;
    }

    public final void paint( Graphics g )
    {
        // Bevel first, children second, so child components are drawn over the background.
        paintBevel( g, getSize() );
        paintChildren( g );
    }

    public final void paintBevel( Graphics g, Dimension d )
    {
        Color oldColor = g.getColor();
        g.setColor( getBackground() );
        g.fillRect( 0, 0, d.width, d.height );
        drawBevel( g, 0, 0, d.width, d.height, raised );
        g.setColor( oldColor );
    }

    public final void drawBevel( Graphics g, int x, int y, int width, int height, boolean up )
    {
        int right = x + width - 1;
        int bottom = y + height - 1;
        Color oldColor = g.getColor();
        // Shades come from the color already set on g, which paintBevel sets to the background, so
        // a background of (200,100,0) gives a highlight of (227,177,127) by integer halving.
        Color hilite = mixColors( oldColor, Color.white );
        Color shading = mixColors( oldColor, Color.black );
        int i;

        g.setColor( up ? hilite : shading );
        for( i = 0; i < bevelWidth; i++ )
        {
            g.drawLine( x + i, y + i, right - i, y + i );
            g.drawLine( x + i, y + i, x + i, bottom - i );
        }

        g.setColor( up ? shading : hilite );
        for( i = 0; i < bevelWidth; i++ )
        {
            g.drawLine( x + i, bottom - i, right - i, bottom - i );
            g.drawLine( right - i, bottom - i, right - i, y + i );
        }
        g.setColor( oldColor );
        g.setColor( Color.black );
        g.drawRect( x, y, width + 2, height + 2 );
    }

    public static final Color mixColors( Color c1, Color c2 )
    {
        return new Color( ( c1.getRed() + c2.getRed() ) / 2,
                ( c1.getGreen() + c2.getGreen() ) / 2,
                ( c1.getBlue() + c2.getBlue() ) / 2 );
    }

    public final void relayoutParent()
    {
        Container c = getParent();
        // Without a parent there is nothing to lay out, so the call does nothing.
        if( c != null )
        {
            c.doLayout();
        }
    }
}
