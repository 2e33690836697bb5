package com.mitetec;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * The canvas of the picture editor (ColorPickerPanel): shows the edited picture in
 * the editor's scroll pane, with the selection rectangle drawn over it and the
 * picture popup menu (copy, crop, cut, send) on the right mouse button.
 */
public final class ImageHolder extends JComponent implements Painter, Lifecycle {
	/** The edited picture, kept as an RGB(A) image that filters can work on. */
	public BufferedImage image = null;

	/** The editor owning this canvas. */
	public ColorPickerPanel canvas;

	/** The selection drawn with the mouse over the picture. */
	public SelectionResizer selection;

	private final PopupMenu popupMenu = new PopupMenu();

	public ImageHolder(ColorPickerPanel owner, MenuBuilder settings) {
		this.canvas = owner;
		settings.buildMenu(new PictureMenuItems(), popupMenu);
		selection = new SelectionResizer(this, this, popupMenu);
		setOpaque(false);
		setDoubleBuffered(true);
	}

	public final void setViewport(ScrollPane viewport) {
		selection.setScrollPane(viewport);
	}

	public final void setImage(Image image) {
		if (image == null) {
			this.image = null;
			selection.clearSelection();
			setPreferredSize(new Dimension(0, 0));
		} else {
			this.image = ImageUtils.copyImage(ImageUtils.toBufferedImage(image), true);
			setPreferredSize(new Dimension(this.image.getWidth(), this.image.getHeight()));
		}
		setSize(getPreferredSize());
		revalidate();
		repaint();
	}

	public final void paintComponent(Graphics g) {
		paint2(g.create(), true);
	}

	public final void paint2(Graphics g, boolean drawSelection) {
		if (image != null) {
			g.drawImage(image, 0, 0, null);
		}
		selection.paintSelection(g, drawSelection);
	}

	public final void dispose() {
		image = null;
		canvas = null;
		Disposer.disposeAll(selection);
	}
}
