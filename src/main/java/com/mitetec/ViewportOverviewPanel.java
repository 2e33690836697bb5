package com.mitetec;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JViewport;

/**
 * The picture navigator: a thumbnail of the whole edited picture with a frame
 * around the part shown in the editor; clicking or dragging in it moves the
 * editor's view there.
 */
public final class ViewportOverviewPanel extends ThumbnailView {
	private final ColorPickerPanel canvas;
	private final PopupMenu popup;
	/** The part of the picture shown in the editor, in picture coordinates. */
	private Rectangle base = null;

	public ViewportOverviewPanel(ColorPickerPanel canvas, PopupMenu popup) {
		super(true, false);
		this.canvas = canvas;
		this.popup = popup;
		addMouseListener(new MouseAdapter() {
			public final void mousePressed(MouseEvent e) {
				moveView(e.getPoint());
			}
		});
		addMouseMotionListener(new MouseMotionAdapter() {
			public final void mouseDragged(MouseEvent e) {
				moveView(e.getPoint());
			}
		});
	}

	private JViewport getViewport() {
		return (JViewport) canvas.getCanvas().getParent();
	}

	private double getScale() {
		return imageWidth > 0 ? getPaintSize().getWidth() / imageWidth : 0;
	}

	/** Takes the part of the picture shown in the editor as the framed part. */
	public final void resetBase() {
		base = new Rectangle(getViewport().getViewRect());
		repaint();
	}

	private void moveView(Point point) {
		double scale = getScale();
		if (scale <= 0 || base == null) {
			return;
		}
		JViewport viewport = getViewport();
		int x = (int) ((point.x - getOffsetX()) / scale) - base.width / 2;
		int y = (int) ((point.y - getOffsetY()) / scale) - base.height / 2;
		x = Math.max(0, Math.min(x, viewport.getViewSize().width - base.width));
		y = Math.max(0, Math.min(y, viewport.getViewSize().height - base.height));
		viewport.setViewPosition(new Point(x, y));
		resetBase();
		popup.repaint();
	}

	public final void paint(Graphics g) {
		super.paint(g);
		double scale = getScale();
		if (base != null && scale > 0) {
			g.setColor(Color.red);
			g.drawRect(getOffsetX() + (int) (base.x * scale), getOffsetY() + (int) (base.y * scale),
					Math.min((int) (base.width * scale), getPaintSize().width - 1),
					Math.min((int) (base.height * scale), getPaintSize().height - 1));
		}
	}
}
