/*
 * Text transform that reads a stream and returns its CRC32 checksum as uppercase hex, with the
 * .crc32 extension and format id 1.
 */
package com.mitetec;

import java.io.InputStream;

public class CreateCrc32Action extends TextTransformTask  {
    public static final String CRC_EXTENSION = ".crc32"; //$NON-NLS-1$

    public final String transformStream(InputStream input,
                                        ProgressCounter control) throws Exception {
        // Long.toHexString drops leading zeros, so a checksum of 0x0000ABCD prints as ABCD;
        // padLeft gets width 8, the full hex width of 32 bits.
        return padLeft(Long.toHexString(ByteCodec.computeCrc32(input,
                control)).toUpperCase(), 8);
    }

    public final String getName() {
        return "CRC32"; //$NON-NLS-1$
    }

    /**
     * @return Returns the CRC_EXTENSION.
     */
    public String getExtension() {
        return CRC_EXTENSION;
    }

    public int getFormatId() {
        return 1;
    }
}
