package com.mitetec;

import java.util.Locale;

import javax.imageio.ImageWriteParam;

/**
 * Compression parameters.
 */
public final class CompressionWriteParam extends ImageWriteParam {
  /** Optimized flag. */
  public boolean optimized = false;

  /**
   * Create instance with a locale.
   * @param locale Locale
   */
  public CompressionWriteParam(final Locale locale) {
    super(locale);
    // The first entry of the BMP compression names becomes the default type.
    compressionTypes = BmpConstants.COMPRESSION_NAMES;
    canWriteCompressed = true;
    // MODE_COPY_FROM_METADATA makes the writer take compression settings from the metadata, not
    // from this param.
    compressionMode = MODE_COPY_FROM_METADATA;
    compressionType = compressionTypes[0];
  }

  /**
   * Create instance.
   */
  public CompressionWriteParam() {
    // A null locale is accepted by ImageWriteParam and means no specific locale.
    this(null);
  }

  /**
   * Set optimized flag.
   * @param status Status
   */
  public final void setOptimized(final boolean status) {
    optimized = status;
  }

  /**
   * Get optimized flag.
   * @return Status
   */
  public final boolean isOptimized() {
    return optimized;
  }
}
