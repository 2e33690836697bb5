package com.mitetec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JPanel;

/**
 * Live preview of the shear tool: shows the picture thumbnail with handles around
 * it; dragging a handle shears the picture (each handle's PointLocator gives its
 * place, its direction of movement and the shear transform), and the preview is
 * filtered again.
 */
public final class PreviewPanel2 extends JPanel {
	private static final int MARGIN = 12;

	private final ShearPanel owner;
	private final ShearFilter filter;
	private final ThumbnailView view;

	private final PointLocator[] handles = { new PointLocator2(), new PointLayoutStrategy(), new PointMapper(),
			new ShearLayout(), new ShearTransformFactory(), new DefaultPointLocator(), new PlainLayout(),
			new ShearLayout2() };
	private final Point[] moves = new Point[handles.length];
	private int dragged = -1;
	private boolean ready = false;

	public PreviewPanel2(ShearPanel owner, ShearFilter filter, ThumbnailView view) {
		this.owner = owner;
		this.filter = filter;
		this.view = view;
		setLayout(null);
		setOpaque(false);
		add(view);
		addMouseListener(new MouseAdapter() {
			public final void mousePressed(MouseEvent e) {
				dragged = findHandle(e.getPoint());
			}

			public final void mouseReleased(MouseEvent e) {
				dragged = -1;
			}
		});
		addMouseMotionListener(new MouseMotionAdapter() {
			public final void mouseDragged(MouseEvent e) {
				if (dragged != -1) {
					moveHandle(dragged, e.getX(), e.getY());
				}
			}
		});
		layoutCanvas();
	}

	public final Dimension getPreferredSize() {
		// the size the shear tool gives the thumbnail, known before the popup is laid out
		Dimension size = SwingHelper.panelSize;
		return new Dimension(size.width + 2 * MARGIN, size.height + 2 * MARGIN);
	}

	/** True when the user has sheared the preview, so the filter is to be run. */
	public final boolean isReady() {
		return ready;
	}

	/** Places the thumbnail and puts the handles back on its corners and sides. */
	public final void layoutCanvas() {
		view.setBounds(MARGIN, MARGIN, view.getPreferredSize().width, view.getPreferredSize().height);
		for (int i = 0; i < moves.length; i++) {
			moves[i] = new Point(0, 0);
		}
		dragged = -1;
		ready = false;
		setSize(getPreferredSize());
		repaint();
	}

	private Rectangle getImageBounds() {
		Dimension paintSize = view.getPaintSize();
		return new Rectangle(view.getX() + view.getOffsetX(), view.getY() + view.getOffsetY(), paintSize.width,
				paintSize.height);
	}

	private Point getHandle(int i) {
		Rectangle image = getImageBounds();
		Point p = handles[i].locate(image.x, image.y, image.width, image.height);
		return new Point(p.x + moves[i].x, p.y + moves[i].y);
	}

	private int findHandle(Point point) {
		for (int i = 0; i < handles.length; i++) {
			Point p = getHandle(i);
			if (HandleGeometry.paddedHandleRect(p.x, p.y, 2).contains(point)) {
				return i;
			}
		}
		return -1;
	}

	private void moveHandle(int i, int x, int y) {
		Rectangle image = getImageBounds();
		Point start = handles[i].locate(image.x, image.y, image.width, image.height);
		Point move = handles[i].locateIn(image, start.x, start.y, x, y);
		if (move == null) {
			return;
		}
		moves[i] = move;
		ImageFilter4 transform = handles[i].locateBounds(image, start.x, start.y, x, y);
		if (transform != null) {
			filter.putTransform(handles[i], transform);
			ready = true;
			owner.applyFilter();
		}
		repaint();
	}

	public final void paint(Graphics g) {
		super.paint(g);
		for (int i = 0; i < handles.length; i++) {
			Point p = getHandle(i);
			Rectangle handle = HandleGeometry.handleRect(p.x, p.y);
			g.setColor(Color.white);
			g.fillRect(handle.x, handle.y, handle.width, handle.height);
			g.setColor(Color.black);
			g.drawRect(handle.x, handle.y, handle.width, handle.height);
		}
	}
}
