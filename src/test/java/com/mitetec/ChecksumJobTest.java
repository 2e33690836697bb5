package com.mitetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.zip.CRC32;

import org.junit.Test;

/**
 * Jobs 121-126: SFV, MD5, SHA-1, CRC32 and CRC16 files of the selection (popup Security) and the
 * check of files against them (popup Security > Checksum).
 */
public class ChecksumJobTest {

	private static final byte[] F1 = "The quick brown fox jumps over the lazy dog\n".getBytes();

	private static final byte[] F2 = new byte[70000];

	static {
		for (int i = 0; i < F2.length; i++)
			F2[i] = (byte) (i * 7 + i / 255);
	}

	@Test
	public void createSfvFileForSelection() throws Exception {
		File folder = create("menu.create.sfv.value");
		File sfv = new File(folder, folder.getName() + ".sfv");
		ArchiveJobTest.assertFile(folder, sfv.getName(), "f1.txt " + crc32(F1) + "\r\nf2.bin " + crc32(F2) + "\r\n");
	}

	@Test
	public void createMd5Files() throws Exception {
		File folder = create("menu.create.md5.value");
		ArchiveJobTest.assertFile(folder, "f1.txt.md5", hex("MD5", F1));
		ArchiveJobTest.assertFile(folder, "f2.bin.md5", hex("MD5", F2));
		assertEquals("37C4B87EDFFC5D198FF5A185CEE7EE09", hex("MD5", F1));
	}

	@Test
	public void createShaFiles() throws Exception {
		File folder = create("menu.create.sha.value");
		ArchiveJobTest.assertFile(folder, "f1.txt.sha", hex("SHA-1", F1));
		ArchiveJobTest.assertFile(folder, "f2.bin.sha", hex("SHA-1", F2));
	}

	@Test
	public void createCrc32Files() throws Exception {
		File folder = create("menu.create.crc32.value");
		ArchiveJobTest.assertFile(folder, "f1.txt.crc32", crc32(F1));
		ArchiveJobTest.assertFile(folder, "f2.bin.crc32", crc32(F2));
	}

	@Test
	public void createCrc16Files() throws Exception {
		File folder = create("menu.create.crc16.value");
		// CRC-16/ARC: of "123456789" it is BB3D
		assertEquals("BB3D", crc16("123456789".getBytes()));
		ArchiveJobTest.assertFile(folder, "f1.txt.crc16", crc16(F1));
		ArchiveJobTest.assertFile(folder, "f2.bin.crc16", crc16(F2));
	}

	@Test
	public void verifyFilesAgainstTheirChecksumFiles() throws Exception {
		File folder = files();
		Files.write(new File(folder, "f1.txt.sha").toPath(), hex("SHA-1", F1).toLowerCase().getBytes());
		Files.write(new File(folder, "list.sfv").toPath(), ("; made elsewhere\r\nf1.txt " + crc32(F1) + "\r\nf2.bin "
				+ crc32(F2) + "\r\n").getBytes());
		FileManagerPanel panel = ArchiveJobTest.open(folder);
		ArchiveJobTest.select(panel, "f1.txt");
		ArchiveJobTest.releaseInPopup(panel, Messages2.getString("menu.checksum"));
		assertTrue(ArchiveJobTest.answer("text.checksum.pass", "button.ok").contains("(1)"));
		ArchiveJobTest.select(panel, "list.sfv");
		ArchiveJobTest.releaseInPopup(panel, Messages2.getString("menu.checksum"));
		assertTrue(ArchiveJobTest.answer("text.checksum.pass", "button.ok").contains("(2)"));
		// a file that changed since: named in the answer
		F2[5]++;
		Files.write(new File(folder, "f2.bin").toPath(), F2);
		F2[5]--;
		ArchiveJobTest.select(panel, "list.sfv");
		ArchiveJobTest.releaseInPopup(panel, Messages2.getString("menu.checksum"));
		String answer = ArchiveJobTest.answer("error.checksum", "button.ok");
		assertTrue(answer, answer.contains(new File(folder, "f2.bin").getPath()) && !answer.contains("f1.txt"));
	}

	/** A folder with f1.txt and f2.bin. */
	private static File files() throws Exception {
		File folder = ArchiveJobTest.folder();
		Files.write(new File(folder, "f1.txt").toPath(), F1);
		Files.write(new File(folder, "f2.bin").toPath(), F2);
		return folder;
	}

	/** Marks f1.txt and f2.bin and chooses the popup item Security &gt; (item of this key). */
	private static File create(String itemKey) throws Exception {
		File folder = files();
		FileManagerPanel panel = ArchiveJobTest.open(folder);
		ArchiveJobTest.mark(panel, "f1.txt", "f2.bin");
		ArchiveJobTest.releaseInPopup(panel, Messages2.getString(itemKey));
		return folder;
	}

	private static String hex(String algorithm, byte[] data) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance(algorithm).digest(data))
			hex.append(String.format("%02X", b));
		return hex.toString();
	}

	private static String crc32(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data);
		return String.format("%08X", crc.getValue());
	}

	private static String crc16(byte[] data) {
		int crc = 0;
		for (byte b : data) {
			crc ^= b & 0xff;
			for (int bit = 0; bit < 8; bit++)
				crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
		}
		return String.format("%04X", crc);
	}
}
