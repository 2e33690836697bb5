/*
 * Fills itself with the panel shade and draws half a sine wave, from trough to crest, as a
 * polyline whose gradient runs from the shade to white.
 */
package com.mitetec;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;

import javax.swing.JPanel;

public final class SinePanel extends JPanel
{
	private final Polygon wave = new Polygon();
	private int padding;
	public SinePanel()
	{
		super.setPreferredSize(new Dimension(50, 0));
	}
	public final void paint(final Graphics g)
	{
		g.setColor(SwingHelper.getPanelShade());
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
        final double period = Math.PI / 15;
        final int amplitude = this.getHeight() / 2;
        final int delta = this.getHeight() / 2;
        double radian = - Math.PI / 2;
        int xVal = this.getWidth();
        // Points are computed only on the first paint and then reused, so later size changes do
        // not move the curve.
        if(wave.npoints == 0)
        {	        
	        // Steps from -π/2 toward π/2 by π/15. x starts at the right edge and moves left by
	        // width/15 at each step. y is centered on half the height, with that same half as the
	        // amplitude, so the curve starts at the top right.
	        while (radian < Math.PI / 2)
	        {
	            final double y = Math.sin(radian);
	            wave.addPoint(xVal, delta + (int)(amplitude * y));
	            radian += period;
	            xVal -= ( this.getWidth() / 15 );
	        }
        }
        g.setColor(Color.white);
        final Graphics2D g2d = (Graphics2D)g;
        final GradientPaint gradientPaint = new GradientPaint(15.0f, 1.0f, SwingHelper.getPanelShade(), getWidth() - 5, 1.0f, Color.white);
        g2d.setPaint(gradientPaint);
        g2d.setStroke(new BasicStroke(1.2f));
        g.drawPolyline(wave.xpoints, wave.ypoints, wave.npoints);  
        g.dispose();
	}
}
