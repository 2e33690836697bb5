package com.mitetec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.tools.bzip2.CBZip2OutputStream;
import org.junit.Test;

/** Job 43 (browse .bz2 archives) and job 114 (Blowfish-encrypted backups). */
public class ArchiveAndCipherTest {

	@Test
	public void bzip2ReaderDecodesFileWithSignature() throws Exception {
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		file.write('B');
		file.write('Z');
		CBZip2OutputStream bz = new CBZip2OutputStream(file);
		bz.write("hello archive".getBytes("US-ASCII"));
		bz.close();
		Bzip2Reader reader = new Bzip2Reader(new ByteArrayInputStream(file.toByteArray()));
		byte[] buffer = new byte[64];
		int n = reader.read(buffer);
		reader.close();
		assertEquals("hello archive", new String(buffer, 0, n, "US-ASCII"));
	}

	@Test
	public void blowfishRoundTrip() throws Exception {
		CryptoCipher cipher = CryptoCipher.createBlowfish();
		String secret = cipher.encryptString("backup password");
		assertNotEquals("backup password", secret);
		CryptoCipher again = CryptoCipher.createBlowfishFromKey(cipher.getKeyBytes());
		assertEquals("backup password", again.decryptString(secret));

		byte[] data = new byte[5000];
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) (i * 31);
		ByteArrayOutputStream encrypted = new ByteArrayOutputStream(), decrypted = new ByteArrayOutputStream();
		cipher.encryptStream(new ByteArrayInputStream(data), encrypted);
		again.decryptStream(new ByteArrayInputStream(encrypted.toByteArray()), decrypted);
		assertArrayEquals(data, decrypted.toByteArray());
	}
}
