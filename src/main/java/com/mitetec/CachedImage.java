/*
 * Loads images into ImageIcons and caches each one in a static map keyed by the URL's file part,
 * so loading the same path again returns the same CachedImage. loadImage(String) puts the name
 * under /images and tries several class resource locations, then files on disk, stopping at the
 * first that loads. Both loadImage methods return null when every attempt fails.
 */
package com.mitetec;

import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public final class CachedImage {
  public CachedImage(ImageIcon icon1) {
    icon=icon1;
    try {
      // If reading the icon's dimensions throws, a 16 by 16 size is kept instead.
      size=new Dimension(icon.getIconWidth(),icon.getIconHeight());
    } catch(Exception e) {
      size=new Dimension(16,16);
    }
  }

  /**
   * Shared by all loads and emptied nowhere in this class; reads and writes are not synchronized.
   */
  private static final Map cache=new HashMap();
  public final ImageIcon icon;
  private Dimension size;

  /**
   * Reads the icon live, unlike getSize, which returns the size fixed at construction.
   */
  public final int getHeight() {
    return icon.getIconHeight();
  }

  public final int getWidth() {
    return icon.getIconWidth();
  }

  public final synchronized ImageIcon getIcon() {
    return icon;
  }
  
  public final Dimension getSize() {
    return size;
  }
  
  private static final CachedImage loadFromUrl(URL url) throws Exception {
    String urlString=url.getFile();
    CachedImage image=(CachedImage) cache.get(urlString);
    if(image!=null) {
      return image;
    }
    ByteArrayOutputStream bytes=IoUtils.readToBuffer(url.openStream());
    image=new CachedImage(new ImageIcon(bytes.toByteArray()));
     cache.put(urlString,image);
    return image;
  }
  
  public static Class anchorClass;

  public static final CachedImage loadImage(URL url) {
    CachedImage image=null;
    try {
      image=loadFromUrl(url);
    } catch(Exception e) {}
    
    return image;
  }
  
  public static final CachedImage loadImage(String path) {
    // A name with or without a leading slash ends up under /images, e.g. "open.png" and
    // "/open.png" both become "/images/open.png".
    path="/images"+(path.charAt(0)=="/".charAt(0) ? path : ("/"+path));
    CachedImage image=null;
    try {
      // getResource returns null for a missing resource, and the NullPointerException this causes
      // in loadFromUrl moves on to the next fallback.
      image=loadFromUrl((anchorClass==null ? (anchorClass=CachedImage.class) : anchorClass).getResource(path));
    } catch(Exception e) {
      try {
        image=loadFromUrl((anchorClass==null ? (anchorClass=CachedImage.class) : anchorClass)
        .getResource("/"+TextUtils.replaceLast((anchorClass==null ? (anchorClass=CachedImage.class) : anchorClass).getPackage().getName(),".","/")
        +(path.charAt(0)=="/".charAt(0) ? path : ("/"+path))));
      } catch(Exception e1) {
        try {
          image=loadFromUrl((anchorClass==null ? (anchorClass=CachedImage.class) : anchorClass)
          .getResource("/"+path));
        } catch(Exception e2) {
          try {
            // Last tries: the path as a file, then the same path prefixed with a dot, relative to
            // the working directory.
            File file=new File(path);
            if(file.exists()) {
              image=loadFromUrl(file.toURL());
            } else {
              file=new File("."+path);
              if(file.exists()) {
                image=loadFromUrl(file.toURL());
              }
            }
          } catch(Exception e3) {}
        }
      }
    }
    return image;
  }
}
