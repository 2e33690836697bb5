/*
 * Paints a small filled triangle as an 11 by 11 Swing icon, with four lazily created shared
 * instances for the up, down and dark variants. Every instance takes its fill colour from
 * SwingHelper.highlightColor when it is built, so later changes to that colour do not reach an
 * icon that already exists. The direction code picks the painter: TYPE_UP draws through paintDown
 * and TYPE_DOWN through paintUp.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.Icon;
import javax.swing.UIManager;

/** This class represents small triangle icons. */
public final class TriangleIcon implements Icon {

   /**
    * Each shared instance is created on first request and then reused for every later call.
    */
   private static TriangleIcon upIcon = null;
   private static TriangleIcon downIcon = null;
   private static TriangleIcon upDarkIcon = null;
   private static TriangleIcon downDarkIcon = null;

   private Color color = null;
   private int direction = -1;
   private int size = -1;

	public static final byte TYPE_UP = 0;
	public static final byte TYPE_DOWN = 1;

	private byte state;

	/** Creates triangle icon according to direction and its state. */
	private TriangleIcon(int direction, final boolean state, final boolean darkIcon) {
		if (state) {
			if (darkIcon) {
				init(
					UIManager.getColor("controlLtHighlight"),
					UIManager.getColor("controlDkShadow"),
					UIManager.getColor("controlShadow"),
					11,
					direction);
			} else {
				init(
					UIManager.getColor("controlHighlight"),
					UIManager.getColor("controlShadow"),
					UIManager.getColor("control"),
					11,
					direction);
			}
		} else {
			if (darkIcon) {
				init(
					UIManager.getColor("controlDkShadow"),
					UIManager.getColor("controlLtHighlight"),
					UIManager.getColor("controlShadow"),
					11,
					direction);
			} else {
				init(
					UIManager.getColor("controlShadow"),
					UIManager.getColor("controlHighlight"),
					UIManager.getColor("control"),
					11,
					direction);
			}
		}
	}

	/** Required by Icon interface. */
	public final int getIconHeight() {
		return size;
	}

	/** Required by Icon interface. */
	public final int getIconWidth() {
		return size;
	}

	/** Draws icon. */
	public final void paintIcon(Component c, Graphics g, int x, int y) {
		// Any direction other than the two type codes paints nothing.
		switch (direction) {
			case TriangleIcon.TYPE_UP : paintDown(g, x, y); break;
			case TriangleIcon.TYPE_DOWN : paintUp(g, x, y); break;
		}
	}

	private void paintUp(Graphics g, int x, int y) {
		// Shifting the origin by 3,3 and undoing it afterwards leaves the caller's Graphics as it
		// was. The points span x to x+9 with the tip at y+5 below the base, so this triangle
		// points down.
		g.translate(3, 3);
		g.setColor(color);
		final Polygon p = new Polygon();
		p.addPoint(x, y);
		p.addPoint(x + 5, y + 5);
		p.addPoint(x + 9, y);
		g.fillPolygon(p);
		g.translate(-3, -3);
	}

	private void paintDown(Graphics g, int x, int y) {
		// Here the base lies at y+7 after the shift and the tip five pixels above it, so this
		// triangle points up.
		g.translate(3, 7);
		g.setColor(color);
		final Polygon p = new Polygon();
		p.addPoint(x, y);
		p.addPoint(x + 5, y - 5);
		p.addPoint(x + 9, y);
		g.fillPolygon(p);
		g.translate(-3, -7);
	}

	private void init(Color loColor, Color hiColor, Color fillColor, int size, final int direction) {
		this.color = SwingHelper.highlightColor;
		this.size = size;
		this.direction = direction;
	}

	/** Returns the cursor up triangle icon. */
	public static final TriangleIcon getUpIcon() {
		if (upIcon == null) {
			// getUpIcon and getUpDarkIcon pass TYPE_DOWN, so they paint through paintUp and show a
			// downward tip; the down getters do the reverse.
			upIcon = new TriangleIcon(TriangleIcon.TYPE_DOWN, false, false);
		}
		return upIcon;
	}

	/** Returns the cursor down triangle icon. */
	public static final TriangleIcon getDownIcon() {
		if (downIcon == null) {
			downIcon = new TriangleIcon(TriangleIcon.TYPE_UP, false, false);
		}
		return downIcon;
	}

	/** Returns the cursor up triangle icon. */
	public static final TriangleIcon getUpDarkIcon() {
		if (upDarkIcon == null) {
			upDarkIcon = new TriangleIcon(TriangleIcon.TYPE_DOWN, false, true);
		}
		return upDarkIcon;
	}

	/** Returns the cursor down triangle icon. */
	public static final TriangleIcon getDownDarkIcon() {
		if (downDarkIcon == null) {
			downDarkIcon = new TriangleIcon(TriangleIcon.TYPE_UP, false, true);
		}
		return downDarkIcon;
	}
}
