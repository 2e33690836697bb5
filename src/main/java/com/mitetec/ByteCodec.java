package com.mitetec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.zip.CRC32;

import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;

/**
 * Byte stream codecs: Blowfish encryption of backups and exported
 * configurations under a password, and the CRC16, CRC32, MD5 and SHA
 * checksums of streams.
 */
public final class ByteCodec {

	/**
	 * Makes the Blowfish key of a password (the MD5 digest of its UTF-8 bytes).
	 *
	 * @param password the password
	 * @return the key bytes
	 * @throws Exception when the password cannot be encoded
	 */
	public static final byte[] createKey(String password) throws Exception {
		return MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
	}

	/**
	 * Encrypts what is written to a stream.
	 *
	 * @param out the stream that receives the encrypted bytes
	 * @param key the key bytes
	 * @return the stream to write the plain bytes to
	 * @throws Exception when the cipher cannot be made
	 */
	public static final OutputStream wrapCipher(OutputStream out, byte[] key) throws Exception {
		return new CipherOutputStream(out, CryptoCipher.createBlowfishFromKey(key).getEncryptCipher());
	}

	/**
	 * Decrypts what is read from a stream.
	 *
	 * @param in the stream of encrypted bytes
	 * @param key the key bytes
	 * @return the stream of plain bytes
	 * @throws Exception when the cipher cannot be made
	 */
	public static final InputStream decrypt(InputStream in, byte[] key) throws Exception {
		return new CipherInputStream(in, CryptoCipher.createBlowfishFromKey(key).getDecryptCipher());
	}

	/**
	 * Computes the CRC16 (ARC) checksum of a stream.
	 *
	 * @param in the stream
	 * @param counter the progress counter, or null
	 * @return the checksum
	 * @throws Exception when the stream cannot be read
	 */
	public static final long checksum(InputStream in, ProgressCounter counter) throws Exception {
		return ((Long) StreamCopier2.copy(in, new Codec() {
			private int crc = 0;

			public final Object decode(byte[] data, int offset, int length) {
				for (int i = offset; i < offset + length; i++) {
					crc ^= data[i] & 0xff;
					for (int bit = 0; bit < 8; bit++) {
						crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
					}
				}
				return null;
			}

			public final Object reset() {
				return new Long(crc & 0xffff);
			}
		}, counter)).longValue();
	}

	/**
	 * Computes the CRC32 checksum of a stream.
	 *
	 * @param in the stream
	 * @param counter the progress counter, or null
	 * @return the checksum
	 * @throws Exception when the stream cannot be read
	 */
	public static final long computeCrc32(InputStream in, ProgressCounter counter) throws Exception {
		final CRC32 crc = new CRC32();
		return ((Long) StreamCopier2.copy(in, new Codec() {
			public final Object decode(byte[] data, int offset, int length) {
				crc.update(data, offset, length);
				return null;
			}

			public final Object reset() {
				return new Long(crc.getValue());
			}
		}, counter)).longValue();
	}

	/**
	 * Computes the MD5 digest of a stream.
	 *
	 * @param in the stream
	 * @param counter the progress counter, or null
	 * @return the digest in lower-case hex
	 * @throws Exception when the stream cannot be read
	 */
	public static final String digest(InputStream in, ProgressCounter counter) throws Exception {
		return hexDigest("MD5", in, counter);
	}

	/**
	 * Computes the SHA-1 digest of a stream.
	 *
	 * @param in the stream
	 * @param counter the progress counter, or null
	 * @return the digest in lower-case hex
	 * @throws Exception when the stream cannot be read
	 */
	public static final String shaHex(InputStream in, ProgressCounter counter) throws Exception {
		return hexDigest("SHA-1", in, counter);
	}

	private static final String hexDigest(String algorithm, InputStream in, ProgressCounter counter) throws Exception {
		final MessageDigest digest = MessageDigest.getInstance(algorithm);
		byte[] hash = (byte[]) StreamCopier2.copy(in, new Codec() {
			public final Object decode(byte[] data, int offset, int length) {
				digest.update(data, offset, length);
				return null;
			}

			public final Object reset() {
				return digest.digest();
			}
		}, counter);
		StringBuffer hex = new StringBuffer(hash.length * 2);
		for (int i = 0; i < hash.length; i++) {
			hex.append(Character.forDigit((hash[i] >> 4) & 0xf, 16)).append(Character.forDigit(hash[i] & 0xf, 16));
		}
		return hex.toString();
	}
}
