/*
 * GIF codec: images are first converted to an indexed image, then written by GifEncoder;
 * writeImage waits for it and always returns true.
 */
package com.mitetec;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.OutputStream;

public final class GifImageCodec extends ImageCodec {
  public final String getFormatName() {
    return "GIF";
  }

  public final boolean writeImage(BufferedImage img, OutputStream out) throws Exception {
    new GifEncoder(img, out).awaitCompletion();
    return true;
  }

  public final BufferedImage toBufferedImage(Image image) {
    return ImageUtils.toIndexedImage(image);
  }
}
