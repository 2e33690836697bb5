/*
 * Stand-in for the mp3info library's reader (de.ueberdosis.mp3info.ID3Reader), which no registry serves.
 * Written from MiteTec's caller (Mp3InfoFormatter): reads the ID3v1 tag at the end of an MP3 file and the
 * bit rate from the header of its first MPEG audio frame (after an ID3v2 block, if there is one).
 */
package de.ueberdosis.mp3info;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public final class ID3Reader {
	private static final int[] MPEG1_LAYER3 = { 0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320 };
	private static final int[] MPEG2_LAYER3 = { 0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160 };

	private ID3Reader() {
	}

	public static ExtendedID3Tag readExtendedTag(RandomAccessFile file) throws IOException {
		ExtendedID3Tag tag = new ExtendedID3Tag();
		if (file.length() >= 128) {
			byte[] v1 = new byte[128];
			file.seek(file.length() - 128);
			file.readFully(v1);
			if (v1[0] == 'T' && v1[1] == 'A' && v1[2] == 'G') {
				tag.title = text(v1, 3, 30);
				tag.artist = text(v1, 33, 30);
				tag.album = text(v1, 63, 30);
				tag.year = text(v1, 93, 4);
				tag.comment = text(v1, 97, v1[125] == 0 && v1[126] != 0 ? 28 : 30);
				tag.genre = v1[127] & 0xff;
			}
		}
		tag.bitrate = readBitrate(file);
		return tag;
	}

	private static String text(byte[] data, int offset, int length) {
		int end = offset;
		while (end < offset + length && data[end] != 0)
			end++;
		String s = new String(data, offset, end - offset, StandardCharsets.ISO_8859_1).trim();
		return s.length() == 0 ? null : s;
	}

	private static int readBitrate(RandomAccessFile file) throws IOException {
		long pos = 0;
		byte[] head = new byte[10];
		file.seek(0);
		if (file.read(head) == 10 && head[0] == 'I' && head[1] == 'D' && head[2] == '3')
			pos = 10 + ((head[6] & 0x7f) << 21 | (head[7] & 0x7f) << 14 | (head[8] & 0x7f) << 7 | (head[9] & 0x7f));
		long end = Math.min(file.length() - 4, pos + 65536);
		for (file.seek(pos); pos < end; file.seek(++pos)) {
			int b0 = file.read(), b1 = file.read(), b2 = file.read();
			if (b0 == 0xff && (b1 & 0xe0) == 0xe0 && (b1 & 0x06) == 0x02) {
				int index = b2 >> 4;
				if (index > 0 && index < 15)
					return ((b1 & 0x18) == 0x18 ? MPEG1_LAYER3 : MPEG2_LAYER3)[index];
			}
		}
		return 0;
	}
}
