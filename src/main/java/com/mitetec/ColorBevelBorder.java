package com.mitetec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * This border implementation mimics the standard
 * javax.swing.border.BevelBorder, but uses color that blend with the provided color.
 */
public final class ColorBevelBorder extends AbstractBorder
{

    /**
     * getBorderInsets returns this same object to every caller, so callers must not change its
     * fields.
     */
    private static final Insets BORDER_INSETS = new Insets( 2, 2, 2, 2 );
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ColorBevelBorder instance = null;

    /**
     * A color which is a brighter version of the background color of the
     * component. Later used to render the bright area of the bevel.
     */
    public Color outerLight;
    /**
     * When one of these colors is null, it is derived from the component background each time the
     * border is painted.
     */
    public Color innerLight;
    public Color innerShadow;
    public Color outerShadow;


    @Override
    public final void paintBorder( final Component components, final Graphics g, final int mx, final int my, final int vx, final int vy )
    {
        this.paintBevel( components, g, mx , my, vx, vy );
    }

    @Override
    public final Insets getBorderInsets( final Component components )
    {
        return ColorBevelBorder.BORDER_INSETS;
    }

    /**
     * Fills the caller's Insets instead of creating one. The values match BORDER_INSETS: 2 pixels
     * on each side.
     */
    @Override
    public final Insets getBorderInsets( final Component components, final Insets insets )
    {
        insets.bottom = 2;
        insets.right = 2;
        insets.top = 2;
        insets.left = 2;
        return insets;
    }

    /**
     * Returns the color that will render the outer not shadowed area of the
     * border. This will usually be derived from the background color of the
     * component being displayed, unless a color was set explicitly.
     *
     * @param c
     *         The component in which this border is inserted,
     *         only needed if no highlight color was explicitly provided.
     *
     * @return The rendering color for the outer highlight.
     */
    public final Color outerLightOf( final Component c )
    {
        // An explicitly set color wins. Otherwise the background is brightened twice, so it comes
        // out lighter than innerLightOf. In that case c and its background must be non-null.
        return this.outerLight != null ? this.outerLight : c.getBackground().brighter().brighter();
    }

    /**
     * Returns the color that will render the inner highlight area of the
     * border. This will usually be derived from the background of the
     * component being displayed, unless a color was set explicitly.
     *
     * @param c
     *         The component in which this border is inserted,
     *         only needed if no highlight color was explicitly provided.
     *
     * @return The rendering color for the inner highlight.
     */
    public final Color innerLightOf( final Component c )
    {
        return this.innerLight != null ? this.innerLight : c.getBackground().brighter();
    }

    /**
     * Returns the color that will render the inner shadow of the border.
     *
     * @param c
     *         The component in which this border is inserted,
     *         only needed if no shadow color was explicitly provided.
     *
     * @return The rendering color for the inner shadow.
     */
    public final Color innerShadowOf( final Component c )
    {
        return this.innerShadow != null ? this.innerShadow : c.getBackground().darker();
    }

    /**
     * Returns the color that will render the outer shadow of the border.
     *
     * @param c
     *         The component in which this border is inserted,
     *         only needed if no shadow color was explicitly provided.
     *
     * @return The rendering color for the outer shadow.
     */
    public final Color outerShadowOf( final Component c )
    {
        // The background is darkened twice, so this is darker than innerShadowOf.
        return this.outerShadow != null ? this.outerShadow : c.getBackground().darker().darker();
    }

    public final Color getOuterLight()
    {
        return this.outerLight;
    }

    public final Color getInnerLight()
    {
        return this.innerLight;
    }

    public final Color getInnerShadow()
    {
        return this.innerShadow;
    }

    public final Color getOuterShadow()
    {
        return this.outerShadow;
    }

    /**
     * Reports that the border paints its whole 2-pixel band.
     */
    public final boolean isBorderOpaque()
    {
        return true;
    }

    /**
     * Draws two 1-pixel rings, shadows along the top and left and lights along the bottom and
     * right. By position, the outermost top/left edge uses innerShadowOf and the ring inside it
     * uses outerShadowOf. The outermost bottom/right edge uses outerLightOf and the inner one
     * innerLightOf. Width and height should be at least 4 so the inner lines stay inside.
     */
    public final void paintBevel( final Component c, final Graphics g, final int dx, final int dy, int width, int height )
    {
        final Color oldColor = g.getColor();
        final int h = height;
        final int w = width;
        // Draws in border-local coordinates. The translation and the color are undone at the end,
        // so the Graphics is left as it was received.
        g.translate( dx, dy );
        g.setColor( this.innerShadowOf( c ) );
        g.drawLine( 0, 0, 0, h - 1 );
        g.drawLine( 1, 0, w - 1, 0 );
        g.setColor( this.outerShadowOf( c ) );
        g.drawLine( 1, 1, 1, h - 2 );
        g.drawLine( 2, 1, w - 2, 1 );
        g.setColor( this.outerLightOf( c ) );
        g.drawLine( 1, h - 1, w - 1, h - 1 );
        g.drawLine( w - 1, 1, w - 1, h - 2 );
        g.setColor( this.innerLightOf( c ) );
        g.drawLine( 2, h - 2, w - 2, h - 2 );
        g.drawLine( w - 2, 2, w - 2, h - 3 );
        g.translate( -dx, -dy );
        g.setColor( oldColor );
    }

    /**
     * @return the shared instance of this class.
     */
    public static final ColorBevelBorder getInstance()
    {
        if( instance == null )
        {
            instance = new ColorBevelBorder();
        }

        return instance;
    }
}
