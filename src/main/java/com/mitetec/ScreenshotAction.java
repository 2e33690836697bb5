/*
 * Renders the active panel into an image at its preferred size, scales it to a 250 by 200
 * thumbnail, softens it with a 3 by 3 convolution and writes the result as PNG to a new temporary
 * file.
 */
package com.mitetec;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public final class ScreenshotAction implements MenuActionHandler {
	/** Saves a blurred thumbnail of the active panel. */
	public void register(final WorkspaceController wc, final MenuManager manager, final String commandId, final String commandName, final Object extra) throws Exception {
		Dimension d = wc.getActivePanel().getPreferredSize();
		// A preferred width or height of zero makes the BufferedImage constructor throw.
		BufferedImage bi = new BufferedImage(
			d.width, d.height, BufferedImage.TYPE_3BYTE_BGR);  
		Graphics g = bi.getGraphics();  
		wc.getActivePanel().paint(g);  
		BufferedImage resize = new BufferedImage(250,  
			(int) (200), BufferedImage.TYPE_3BYTE_BGR);  
		Graphics2D g3 = (Graphics2D) resize.getGraphics();  
		// The two axes are scaled separately, so the panel's aspect ratio is not kept.
		g3.scale(resize.getWidth() / (double) d.width, resize
			.getHeight()
			/ (double) d.height);  
		g3.drawImage(bi, 0, 0, null);  
		BufferedImage blurred = new BufferedImage(
			resize.getWidth(), resize.getHeight(), BufferedImage.TYPE_3BYTE_BGR);  
		int size = 3;  
		// Eight weights of 0.1 and a centre of 0.2 sum to 1, so overall brightness is kept.
		float[] data = { 0.1f, 0.1f, 0.1f, 0.1f, 0.2f, 0.1f, 0.1f, 0.1f,  
			0.1f };  
		// With the default edge condition, ConvolveOp zero-fills the one-pixel border of the
		// output, leaving it black.
		ConvolveOp convolveOp = new ConvolveOp(new Kernel(size, size, data));  
		convolveOp.filter(resize, blurred);  
		File file = File.createTempFile("screenshot", ".png");  
		OutputStream os = new FileOutputStream(file);  
		try {
			ImageIO.write(blurred, "PNG", os);  
		} finally {
			// Closing in finally releases the file handle even when encoding fails.
			os.close();
		}
	}

	/** Availability of this action. */
	public boolean isAvailable() {
		return true;
	}

	/** Updates menu text if any variable in text. */
	public void updateMenuText(final WorkspaceController wc, final MenuManager manager, final String commandId, final Object extra) throws Exception {
	}

	/** Updates commands affected by view mode change. */
	public void onFullscreenChanged(boolean fullscreenMode) {

	}
}
