package com.mitetec;

import java.io.IOException;
import java.io.OutputStream;

import javax.crypto.Cipher;

public final class EncryptingOutputStream
extends OutputStream {
    private final Cipher cipher;
    private final OutputStream out;
    private byte[] buffer = null;

    /**
     * Constructs an EncryptingOutputStream with an underlying OutputStream.
     * @param os The output stream to which encrypted data is written.
     * @throws Exception Propagates any exceptions from initializing the encryption cipher.
     */
    public EncryptingOutputStream(OutputStream os) throws Exception {
        out = os;
        // Output can only be read back with a decrypting cipher built from the same
        // GzipConstants.SIGNATURE key.
        cipher = CryptoCipher.createDesFromKey(GzipConstants.SIGNATURE).encryptCipher;
    }

    /**
     * Encrypts and writes a single byte.
     * @param b The byte to encrypt and write.
     * @throws IOException Propagates any IO exceptions.
     */
    @Override
    public final void write(int b) throws IOException {
        // update can hold input until a full block is available and then return null; nothing is
        // written until there is output.
        buffer = cipher.update(new byte[]{(byte)b}, 0, 1);
        if (buffer != null) {
            out.write(buffer, 0, buffer.length);
        }
    }

    /**
     * Encrypts and writes a portion of a byte array to the underlying stream.
     * @param b The byte array containing data to encrypt.
     * @param off Start offset within the array.
     * @param len Number of bytes to process.
     * @throws IOException Propagates any IO exceptions.
     */
    @Override
    public final void write(byte[] b, int off, int len) throws IOException {
        buffer = cipher.update(b, off, len);
        if (buffer != null) {
            out.write(buffer, 0, buffer.length);
        }
    }

    /**
     * Finalizes encryption and writes the remaining encrypted data to the
     * underlying stream, which is left open.
     * @throws IOException Propagates any IO exceptions.
     */
    @Override
    public final void close() throws IOException {
        try {
            // doFinal emits the held bytes plus padding. Any exception here, including a write
            // failure, is printed and not passed to the caller.
            buffer = cipher.doFinal();
            out.write(buffer, 0, buffer.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
