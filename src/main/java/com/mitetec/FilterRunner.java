/*
 * Runs one or more image filters over a source image, either on the whole image or only on the
 * holder's current selection, and can then push the result to the holder's canvas. The mode
 * chooses what happens to a filtered selection: 0 paints it back onto the source itself, 1 onto a
 * fresh copy, and 2 keeps only the filtered piece. After each run, width and height hold the size
 * of the filtered image.
 */
package com.mitetec;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public final class FilterRunner {
	public FilterRunner(ImageHolder holder, ImageFilter3 filter, BufferedImage image) {
		this.holder = holder;
		this.filters = (new ImageFilter3[] { filter });
		this.source = image;
	}

	public FilterRunner() {
		this.working = null;
		this.source = null;
		this.filters = null;
		this.holder = null;

		this.width = -1;
		this.height = -1;

		this.mode = 0;
	}

	public final BufferedImage run() {
		return run(true);
	}

	/**
	 * The flag also picks applyInverse over apply and decides whether the canvas is updated; when
	 * it is false, the whole source is filtered with apply.
	 */
	public final BufferedImage run(boolean applyToWorkingArea) {
		boolean applyToInverseArea = false;
		Rectangle workingArea = null;
		try {
			// A missing holder or selection, or any failure while reading it, falls back to
			// filtering the whole image.
			workingArea = this.holder.selection.getSelection();
			applyToInverseArea = (SwingHelper.isNonEmpty(workingArea)) && (applyToWorkingArea);
		}
		catch (Exception e) {
			applyToInverseArea = false;
		}

		if ((applyToInverseArea) && (this.mode != 2)) {
			// The cropped region is copied, so the filters work on their own buffer and not on a
			// view of the source.
			this.working = ImageUtils.cropImage(this.source, workingArea);
			this.working = ImageUtils.copyImage(this.working, true);
		}
		else {
			this.working = this.source;
		}

		if ((this.filters == null) || (this.filters.length == 0)) {
			return this.working;
		}

		for (int i = 0; i < this.filters.length; i++) {
			// Each filter receives the previous filter's output, so the order of the array is the
			// order of application.
			this.working = (applyToWorkingArea ? this.filters[i].applyInverse(this.working, applyToInverseArea) : this.filters[i].apply(this.working, applyToInverseArea));
		}

		if (this.working != null) {
			if (applyToInverseArea) {
				if (this.mode == 2) {
					this.width = this.working.getWidth();
					this.height = this.working.getHeight();
				}
				else {
					BufferedImage bufferedImage = null;
					// Mode 1 paints on a new image with the source drawn in first; mode 0 draws
					// straight into the source, changing it.
					if (this.mode == 1) {
						bufferedImage = ImageUtils.copyImageType(this.source);
					}
					else {
						bufferedImage = this.source;
					}

					// paint the filtered part back into the full image at the working area
					Graphics2D workingGraphics = bufferedImage.createGraphics();
					if (this.mode == 1) {
						workingGraphics.drawImage(this.source, 0, 0, null);
					}
					// For a selection at (10,20) sized 100x50, the filtered 100x50 piece is drawn
					// into (10,20)-(110,70).
					workingGraphics.drawImage(this.working, workingArea.x, workingArea.y, workingArea.x + this.working.getWidth(), workingArea.y + this.working.getHeight(), 0, 0, this.working.getWidth(), this.working.getHeight(), null);

					workingGraphics.dispose();

					// The size recorded is the filtered piece's size (100x50 above), not the size
					// of the full image returned.
					this.width = this.working.getWidth();
					this.height = this.working.getHeight();

					this.working = bufferedImage;
				}
			}
			else {
				this.width = this.working.getWidth();
				this.height = this.working.getHeight();
			}

			if (applyToWorkingArea) {
				this.holder.canvas.setImage(this.working);
				this.holder.repaint();
			}
		}

		return this.working;
	}

	public final void setFilter(ImageFilter3 filter) {
		this.filters = (new ImageFilter3[] { filter });
	}

	public final void setFilters(ImageFilter3[] filter) {
		this.filters = filter;
	}

	public final void setHolder(ImageHolder holder) {
		this.holder = holder;
	}

	public final void setSource(BufferedImage scaledImage) {
		this.source = scaledImage;
	}

	public final BufferedImage getSource() {
		return this.source;
	}

	public final int getHeight() {
		return this.height;
	}

	public final int getWidth() {
		return this.width;
	}

	/**
	 * Returns this so setMode can be chained with the run call.
	 */
	public final FilterRunner setMode(int fillWorkingArea) {
		this.mode = fillWorkingArea;
		return this;
	}

	private BufferedImage working = null;
	public BufferedImage source = null;
	public ImageFilter3[] filters = null;
	public ImageHolder holder = null;
	public int width = -1;
	public int height = -1;

	private int mode = 0;
}
