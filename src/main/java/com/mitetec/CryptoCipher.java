/*
 * Wraps two javax.crypto Cipher objects built from one secret key, one initialised to encrypt and
 * one to decrypt, for whole-buffer, Base64 string and streamed use. Each static factory either
 * generates a fresh DES, Blowfish or triple-DES key or wraps given key bytes, then goes through
 * fromKey, which uses the key's algorithm name as the transformation. The stream methods give
 * StreamCopier2 a Codec whose decode runs each chunk through Cipher.update and writes what comes
 * out, and whose reset writes the final block through finish. The two ciphers are state shared by
 * all calls, so one instance should serve one operation at a time.
 */
package com.mitetec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import java.util.Base64;

public final class CryptoCipher
{

	public Cipher    encryptCipher   = null; // Cipher variable for encryption
	public Cipher    decryptCipher   = null; // Cipher variable for decryption

	/**
	 * Kept only so getKeyBytes can return its encoded form.
	 */
	private SecretKey              key             = null;

	public final String encryptString(final String str) throws Exception
	{
		// Encodes the text as UTF-8, encrypts it in one doFinal call and returns MIME Base64,
		// which breaks long output into lines; decryptString undoes each step in reverse.
		return Base64.getMimeEncoder().encodeToString(encrypt(str.getBytes("UTF8")));
	}

	// Ends a stream copy: writes what the cipher still holds (the last block and its padding).
	private static Object finish(final Cipher cipher, final OutputStream output)
	{
		try
		{
			final byte[] last = cipher.doFinal();
			output.write(last, 0, last.length);
			return null;
		} catch (Exception e) {
			// Any failure, such as bad padding when decrypting, is rethrown as an unchecked
			// IllegalStateException with the original as its cause.
			throw new IllegalStateException(e);
		}
	}

	public final byte[] encrypt(final byte[] buf) throws Exception
	{
		// One doFinal call over the whole buffer, which also returns the shared cipher to its
		// initialised state for the next message.
		return encryptCipher.doFinal(buf);
	}

	public final void encryptStream(final InputStream in, final OutputStream out) throws Exception
	{
		// Output is written as update produces it; the last block and its padding are written only
		// when the codec's reset runs finish.
		StreamCopier2.copy(in, new Codec()
		{
			private final Cipher       cipher  = encryptCipher;
			private final OutputStream output  = out;
			private       byte[]       buffer  = null;

			public final Object decode(final byte[] data, final int startIndex, final int length) throws Exception
			{
				// update returns null when the chunk does not complete a block, so nothing is
				// written for it then.
				buffer = cipher.update(data, startIndex, length);
				if (buffer != null) output.write(buffer, 0, buffer.length);
				return null;
			}

			public final Object reset()
			{
				return finish(cipher, output);
			}
		}, null);
	}

	/**
	 * Same codec as encryptStream; the only difference is that the ProgressCounter is passed on to
	 * StreamCopier2 instead of null.
	 */
	public final void encryptStreamWithListener(final InputStream in, final OutputStream out, final ProgressCounter listener) throws Exception
	{
		StreamCopier2.copy(in, new Codec()
		{
			private final Cipher       cipher = encryptCipher;
			private final OutputStream output = out;
			private       byte[]       buffer = null;

			public final Object decode(final byte[] data, final int startIndex, final int length) throws Exception
			{
				buffer = cipher.update(data, startIndex, length);
				if (buffer != null) output.write(buffer, 0, buffer.length);
				return null;
			}

			public final Object reset() {
				return finish(cipher, output);
			}
		}, // Codec end

		listener);
	}

	public final String decryptString(final String str) throws Exception
	{
		// Decodes MIME Base64, decrypts in one call and reads the bytes as UTF-8, so the input
		// must come from encryptString with an equal key.
		return new String(decrypt(Base64.getMimeDecoder().decode(str)), "UTF8");
	}

	public final byte[] decrypt(final byte[] buf) throws Exception
	{
		return decryptCipher.doFinal(buf);
	}

	/**
	 * Mirrors encryptStream with the decrypt cipher, so the padding is checked and stripped when
	 * finish runs.
	 */
	public final void decryptStream(final InputStream in, final OutputStream out) throws Exception
	{
		StreamCopier2.copy(in, new Codec()
		{
			private final Cipher       cipher = decryptCipher;
			private final OutputStream output = out;
			private       byte[]       buffer = null;

			public final Object decode(final byte[] data, final int startIndex, final int length) throws Exception
			{
				buffer = cipher.update(data, startIndex, length);
				if (buffer != null) output.write(buffer, 0, buffer.length);
				return null;
			}

			public final Object reset()
			{
				return finish(cipher, output);
			}
		}, // Codec end
		null);
	}

	public final void decryptStreamWithListener(final InputStream in, final OutputStream out, final ProgressCounter listener) throws Exception
	{
		StreamCopier2.copy(in, new Codec()
		{
			private final Cipher       cipher = decryptCipher;
			private final OutputStream output = out;
			private       byte[]       buffer = null;

			public final Object decode(final byte[] data, final int startIndex, final int length) throws Exception
			{
				buffer = cipher.update(data, startIndex, length);
				if (buffer != null) output.write(buffer, 0, buffer.length);
				return null;
			}

			public final Object reset() {
				return finish(cipher, output);
			}
		}, listener);
	}

	public static final CryptoCipher fromKey(final SecretKey key)
	{
		// Only the algorithm name, such as DES, is used as the transformation, so the provider's
		// default mode and padding apply.
		return new CryptoCipher(key, key.getAlgorithm());
	}

	public final byte[] getKeyBytes()
	{
		// The raw key bytes, which the matching FromKey factory can turn back into an equal cipher
		// pair.
		return key.getEncoded();
	}

	public CryptoCipher(final SecretKey key, final String transformation)
	{
		this.key  = key;
		try
		{
			// Two separate Cipher objects, so an encryption in progress does not disturb a
			// decryption.
			encryptCipher = Cipher.getInstance(transformation);
			decryptCipher = Cipher.getInstance(transformation);
			encryptCipher.init(Cipher.ENCRYPT_MODE, key);
			decryptCipher.init(Cipher.DECRYPT_MODE, key);
		} catch (Exception e) {
			// A failure is only printed: the instance is still returned with a cipher null or
			// uninitialised, and the error shows on first use.
			e.printStackTrace();
		}
	}

	public static final CryptoCipher createDes()
	{
		try
		{
			final KeyGenerator generator = KeyGenerator.getInstance("DES");
			final SecretKey    key       = generator.generateKey();
			return fromKey(key);
		} catch(Exception e) {
			e.printStackTrace();
			// Returns null on failure, such as an unavailable algorithm, instead of throwing, so
			// callers must check the result.
			return null;
		}
	}

	public static final CryptoCipher createBlowfish()
	{
		try
		{
			final KeyGenerator generator = KeyGenerator.getInstance("Blowfish");
			final SecretKey    key       = generator.generateKey();
			return fromKey(key);
		} catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static final CryptoCipher createTripleDes()
	{
		try
		{
			final KeyGenerator generator = KeyGenerator.getInstance("DESede");
			final SecretKey    key       = generator.generateKey();
			return fromKey(key);
		} catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static final CryptoCipher createDesFromKey(final byte[] keyBytes) throws IOException
	{
		// Key length is not checked here; a wrong length fails in the constructor's init and is
		// only printed.
		final SecretKey secKey = new SecretKeySpec(keyBytes, "DES");
		return fromKey(secKey);
	}

	public static final CryptoCipher createBlowfishFromKey(final byte[] keyBytes) throws IOException
	{
		final SecretKey secKey = new SecretKeySpec(keyBytes, "Blowfish");
		return fromKey(secKey);
	}

	public static final CryptoCipher createTripleDesFromKey(final byte[] keyBytes) throws IOException
	{
		final SecretKey secKey = new SecretKeySpec(keyBytes, "DESede");
		return fromKey(secKey);
	}

	public final Cipher	getDecryptCipher()
	{
		return this.decryptCipher;
	}

	public final Cipher	getEncryptCipher()
	{
		return this.encryptCipher;
	}
}
