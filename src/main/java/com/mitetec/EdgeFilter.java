/*
 * Image filter that replaces each pixel with its difference from a horizontal neighbour, so flat
 * areas go dark and vertical edges stand out.
 */
package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

public final class EdgeFilter extends ImageFilter2 {

  public final String getName() {
    return "Edge filter";
  }
  
  public final BufferedImage apply(BufferedImage src,boolean useSelection) {
    // Works on a clone, and the destination gets the same image type.
    BufferedImage src2=ImageUtils.cloneImage(src);
    BufferedImage dst=ImageUtils.copyImageType(src2);
    float[] data=new float[] { 0.0f,0.0f,0.0f,1.0f,-1.0f,0.0f,0.0f,0.0f,0.0f };
    // EDGE_NO_OP leaves border pixels, which lack a full 3 by 3 neighbourhood, unchanged.
    ConvolveOp cop=new ConvolveOp(new Kernel(3,3,data),ConvolveOp.EDGE_NO_OP,null);
    cop.filter(src2,dst);
    // the alpha band is convolved too: the picture keeps its own transparency
    if (dst.getAlphaRaster() != null) dst.getAlphaRaster().setRect(src2.getAlphaRaster());
    return dst;
  }
}
