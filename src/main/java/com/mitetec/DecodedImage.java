/*
 * Swing component that shows an image decoded by a subclass from a stream, a classpath resource or
 * a file, scaled to fill its current size. Loading reads the whole source into memory, picks a
 * mime type hint and hands the bytes to decodeImage, then sets the preferred size to the image's
 * size. paint keeps a copy drawn at the component's size and rebuilds it only when the width or
 * height changes, so repaints at one size reuse that copy. The image is held either as a plain
 * Image or, after an optional one-time conversion, as a VolatileImage, and the size getters read
 * whichever one is set.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.VolatileImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.swing.JComponent;

public abstract class DecodedImage extends JComponent implements Painter {
    // Load image data from a stream with detected mime type; failures are propagated as generic exceptions

    public static Class cachedClass;

    /**
     * Set once a volatile conversion has been tried, so paint attempts it only once per loaded
     * image; loading resets it to false.
     */
    public boolean pendingConversion = false;
    /**
     * Copy at component size, built when the image is held in volatileImage.
     */
    public VolatileImage volatileBuffer = null;
    public VolatileImage volatileImage = null;
    /**
     * Decoded image as returned by decodeImage; it is cleared after a successful volatile
     * conversion.
     */
    public Image image = null;
    /**
     * Copy at component size, built when no volatile image exists.
     */
    public Image bufferedImage = null;
    /**
     * A value of -1 means no scaled copy exists yet, so the first paint always builds one.
     */
    public int cachedWidth = -1;
    public int cachedHeight = -1;
    /**
     * Turns on the volatile conversion path in paint; the constructor leaves it false.
     */
    public boolean useVolatile = false;

    public DecodedImage(boolean loadImmediately) {
        super();
        useVolatile = false;
        setBackground(null);
        setOpaque(false);
        setDoubleBuffered(false);
    }

    // Construct from stream
    public DecodedImage(boolean render, InputStream strm, String mimeTypeHint) throws Exception {
        this(render);
        ByteArrayOutputStream resultStream = IoUtils.readToBuffer(strm);
        setImageFromStream(this, IoUtils.toInputStream(resultStream.toByteArray()), mimeTypeHint);
    }

    // Construct from resource
    public DecodedImage(boolean render, String filepath) throws Exception {
        this(render);
        loadFromResource(this, filepath);
    }

    /**
     * Must return the decoded image or the loader rejects it; a result whose width and height are
     * both -1 is rejected as well.
     */
    public abstract Image decodeImage(InputStream stream, String mimeTypeHint) throws Exception;

    /**
     * Falls back to volatileImage when image is null, and throws NullPointerException if neither
     * is set.
     */
    public final int getImageHeight() {
        if (image != null) {
            return image.getHeight(null);
        }
        return volatileImage.getHeight(null);
    }

    public final int getImageWidth() {
        if (image != null) {
            return image.getWidth(null);
        }
        return volatileImage.getWidth(null);
    }

    public final void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // The constructor sets the background to null, so this fill runs only if a caller sets a
        // background later.
        if (getBackground() != null) {
            Color saved = g.getColor();
            g2.setColor(getBackground());
            g2.fillRect(0, 0, getWidth(), getHeight());
            g2.setColor(saved);
        }
        // With useVolatile, the image is copied into a volatile image once; on success the plain
        // image is dropped and later paints use volatileImage.
        if (useVolatile && !pendingConversion) {
            pendingConversion = true;
            volatileImage = ImageUtils.drawVolatileImage(g2, volatileImage, 0, 0, image);
            if (volatileImage != null) {
                image = null;
            }
        }
        if (image != null || volatileImage != null) {
            // Rebuilds the scaled copy only when the component size differs from the last build;
            // the source is whichever image is set.
            if (cachedWidth != getWidth() || cachedHeight != getHeight()) {
                cachedWidth = getWidth();
                cachedHeight = getHeight();
                Graphics2D drawGraphics;
                bufferedImage = null;
                volatileBuffer = null;
                if (volatileImage == null) {
                    // Type 2 is BufferedImage.TYPE_INT_ARGB, which keeps transparency.
                    bufferedImage = new BufferedImage(getWidth(), getHeight(), 2);
                    drawGraphics = (Graphics2D) bufferedImage.getGraphics();
                } else {
                    volatileBuffer = volatileImage.createGraphics().getDeviceConfiguration().createCompatibleVolatileImage(getWidth(), getHeight());
                    drawGraphics = volatileBuffer.createGraphics();
                }
                // Each axis is scaled by component size over image size, so a 100x50 image in a
                // 200x100 component is scaled by 2.0 and 2.0; the aspect ratio is not kept.
                if (getWidth() != getImageWidth() || getHeight() != getImageHeight()) {
                    drawGraphics.scale((double) getWidth() / (double) getImageWidth(), (double) getHeight() / (double) getImageHeight());
                }
                drawGraphics.drawImage(image != null ? image : volatileImage, 0, 0, null);
                drawGraphics.dispose();
                if (bufferedImage != null) {
                    bufferedImage.flush();
                }
                if (volatileBuffer != null) {
                    volatileBuffer.flush();
                }
            }
            // The volatile buffer is drawn only while useVolatile is set; otherwise the buffered
            // copy is drawn.
            if (volatileBuffer == null) {
                g2.drawImage(bufferedImage, 0, 0, this);
            } else if (useVolatile) {
                g2.drawImage(volatileBuffer == null ? volatileImage : volatileBuffer, 0, 0, null);
            }
        }
        g.dispose();
    }

    // Tries the resource path as given, then below the package path, then with a leading slash, then as a file
    private static void loadFromResource(DecodedImage target, String resourcePath) throws Exception {
        // The stream from each attempt is closed before the next attempt starts.
        InputStream stream = null;
        try {
            // Each attempt looks up the Class object lazily and caches it in cachedClass.
            Class clazz = cachedClass; // aym
            if (clazz == null) {
                try {
                    clazz = Class.forName("com.mitetec.DecodedImage");
                } catch (ClassNotFoundException cnfe) {
                    throw new NoClassDefFoundError(cnfe.getMessage());
                }
                cachedClass = clazz;
            }
            // First attempt: the path as given. Class.getResourceAsStream resolves it against this
            // class's package unless it starts with a slash.
            stream = clazz.getResourceAsStream(resourcePath);
            if (stream == null) {
                throw new Exception("from resourcestream error load");
            }
            loadFromStreamWithMime(target, stream, resourcePath);
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored2) {
                }
                stream = null;
                return;
            }
        } catch (Exception e) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored3) {
                }
                stream = null;
            }
            try {
                Class clazz = cachedClass;
                if (clazz == null) {
                    try {
                        clazz = Class.forName("com.mitetec.DecodedImage");
                    } catch (ClassNotFoundException cnfe) {
                        throw new NoClassDefFoundError(cnfe.getMessage());
                    }
                    cachedClass = clazz;
                }
                // Second attempt: an absolute path made of "/", the package name passed through
                // TextUtils.replaceLast, and the resource path, with exactly one slash between the
                // last two.
                String fullPath = "/" + TextUtils.replaceLast(clazz.getPackage().getName(), ".", "/") + (resourcePath.charAt(0) == "/".charAt(0) ? resourcePath : "/" + resourcePath);
                stream = clazz.getResourceAsStream(fullPath);
                if (stream == null) {
                    throw new Exception("from resourcestream and new path error load");
                }
                loadFromStreamWithMime(target, stream, fullPath);
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception ignored4) {
                    }
                    stream = null;
                    return;
                }
            } catch (Exception pathError) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception ignored5) {
                        stream = null;
                    }
                }
                try {
                    Class clazz = cachedClass;
                    if (clazz == null) {
                        try {
                            clazz = Class.forName("com.mitetec.DecodedImage");
                        } catch (ClassNotFoundException cnfe) {
                            throw new NoClassDefFoundError(cnfe.getMessage());
                        }
                        cachedClass = clazz;
                    }
                    // Third attempt: the path with a slash in front, which makes it absolute from
                    // the classpath root.
                    stream = clazz.getResourceAsStream("/" + resourcePath);
                    if (stream == null) {
                        throw new Exception("from resourcestream and SLASH error load");
                    }
                    loadFromStreamWithMime(target, stream, "/" + resourcePath);
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (Exception ignored6) {
                        }
                        stream = null;
                        return;
                    }
                } catch (Exception slashError) {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (Exception ignored7) {
                        }
                        stream = null;
                    }
                    // Last attempt: the path as a file, then with "." in front, so "/img/a.png" is
                    // also tried as "./img/a.png" relative to the working directory.
                    File file = new File(resourcePath);
                    if (!file.exists()) {
                        file = new File("." + resourcePath);
                    }
                    if (file.exists()) {
                        try {
                            stream = new FileInputStream(file);
                            loadFromStreamWithMime(target, stream, resourcePath);
                        } finally {
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (Exception ignored8) {
                                }
                            }
                        }
                        return;
                    }
                    String errMsg = "error read image from url: " + resourcePath;
                    // When no file exists, the caller receives the exception from the third
                    // attempt.
                    throw slashError;
                }
            }
        }
    }

    private static final void setImageFromStream(DecodedImage target, InputStream strm, String mimeTypeHint) throws Exception {
        try {
            target.image = target.decodeImage(strm, mimeTypeHint);
            // Rejects a null image, or one whose width and height are both -1.
            if (target.image == null || target.getImageWidth() == -1 && target.getImageHeight() == -1) {
                throw new NullPointerException("image was NULL or size is wrong: " + target.image + ", dimension(" + target.getImageWidth() + "x" + target.getImageHeight() + ")");
            }
            target.image.flush();
            target.pendingConversion = false;
        } finally {
            try {
                // The input stream is closed whether decoding succeeds or fails.
                strm.close();
            } catch (Exception ignored) {
            }
        }
        String msg = "load image: " + target.getImageWidth() + "x" + target.getImageHeight() + ", mime type: " + mimeTypeHint;
        target.setBackground(null);
        target.setOpaque(false);
        // The preferred size matches the image's own size; paint scales to whatever size the
        // layout gives.
        target.setPreferredSize(new Dimension(target.getImageWidth(), target.getImageHeight()));
    }

    private static final void loadFromStreamWithMime(DecodedImage target, InputStream strm, String file) throws Exception {
        // Reads the whole stream into memory first; the mime type hint comes from the file or
        // resource name through MimeTypeResolver.
        ByteArrayOutputStream resultStream = IoUtils.readToBuffer(strm);
        InputStream bin = IoUtils.toInputStream(resultStream.toByteArray());
        MimeTypeResolver mimeResolver = new MimeTypeResolver();
        String mime = mimeResolver.getMimeType(file);
        setImageFromStream(target, bin, mime);
    }

    /**
     * Returns the plain image, or the volatile image after conversion, or null if nothing is
     * loaded.
     */
    public final Image getCurrentImage() {
        if (image != null) {
            return image;
        }
        return volatileImage;
    }

    /**
     * Ignores isFullPaint and paints the whole component.
     */
    public final void paint2(Graphics g, boolean isFullPaint) {
        paint(g);
    }
}
