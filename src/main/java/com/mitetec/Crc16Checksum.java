/*
 * Produces a CRC16 text digest of a stream for TextTransformTask, naming itself CRC16 and using
 * the .crc16 extension.
 */
package com.mitetec;

import java.io.InputStream;

public final class Crc16Checksum extends TextTransformTask {
   public static final String EXTENSION = ".crc16"; //$NON-NLS-1$

   public final String transformStream(InputStream stream, ProgressCounter counter) throws Exception {
      // The ByteCodec checksum becomes upper-case hex before padLeft is applied with width 4, so a
      // checksum of 31 gives "1F" ahead of the padding.
      return padLeft(Long.toHexString(ByteCodec.checksum(stream, counter)).toUpperCase(), 4);
   }

   public final String getName() {
      return "CRC16"; //$NON-NLS-1$
   }

   public final String getExtension() {
      return EXTENSION;
   }

   public final int getFormatId() {
      return 1;
   }
}
