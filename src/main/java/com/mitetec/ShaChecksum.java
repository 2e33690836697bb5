package com.mitetec;

import java.io.InputStream;

/**
 * Reads SHA1 checksums from a stream.
 * 
 * A SHA is a 160bit-hash, which results in a 40-byte hex-string.
 */
public final class ShaChecksum extends TextTransformTask {

  public final static String EXTENSION = ".sha";

  @Override
  public final String transformStream(InputStream in, ProgressCounter progressCounter) throws Exception {
    final String shaCode = ByteCodec.shaHex(in, progressCounter);
    // Upper-cased hex padded to 160 / 4 = 40 characters: each hex digit carries four of the hash's
    // 160 bits.
    final String hexCode = padLeft(shaCode.toUpperCase(), 160 / 4);
    return hexCode;
  }

  @Override
  public final String getName() {
    return "SHA";
  }

  @Override
  public final String getExtension() {
    return EXTENSION;
  }

  @Override
  public final int getFormatId() {
    return 1;
  }
}
