package com.mitetec;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.util.LittleEndian;

/**
 * Extracts the text of an MS Word (97-2003) or PowerPoint document, both kept in
 * an OLE2 compound file: the Word text is read piece by piece through the piece
 * table of the document, the PowerPoint text from the text atoms of its records.
 */
public final class StreamDecoder {

	public final String decode(InputStream in) throws Exception {
		POIFSFileSystem fs = new POIFSFileSystem(in);
		byte[] word = readStream(fs, "WordDocument");
		if (word != null) {
			return readWord(fs, word);
		}
		byte[] slides = readStream(fs, "PowerPoint Document");
		if (slides != null) {
			return readSlides(slides);
		}
		throw new AppException("no Word or PowerPoint document");
	}

	private byte[] readStream(POIFSFileSystem fs, String name) throws Exception {
		try {
			fs.getRoot().getEntry(name);
		} catch (FileNotFoundException e) {
			return null;
		}
		InputStream in = fs.createDocumentInputStream(name);
		try {
			return IoUtils.readToBuffer(in).toByteArray();
		} finally {
			in.close();
		}
	}

	private String readWord(POIFSFileSystem fs, byte[] word) throws Exception {
		StringBuffer text = new StringBuffer(word.length / 2);
		int flags = LittleEndian.getUShort(word, 0x0A);
		if ((flags & 0x0100) != 0) {
			throw new AppException("encrypted Word document");
		}
		byte[] table = LittleEndian.getUShort(word, 2) >= 0xC1
				? readStream(fs, (flags & 0x0200) != 0 ? "1Table" : "0Table") : null;
		if (table == null) {
			// Word 6/95: the text is one 8-bit block between fcMin and fcMac
			int fcMin = LittleEndian.getInt(word, 0x18);
			int fcMac = Math.min(LittleEndian.getInt(word, 0x1C), word.length);
			text.append(new String(word, fcMin, Math.max(0, fcMac - fcMin), "Cp1252"));
			return clean(text);
		}
		int pos = LittleEndian.getInt(word, 0x01A2);
		int end = pos + LittleEndian.getInt(word, 0x01A6);
		while (pos < end && table[pos] == 1) {
			// property modifiers in front of the piece table
			pos += 3 + LittleEndian.getShort(table, pos + 1);
		}
		if (pos < end && table[pos] == 2) {
			int pieces = (LittleEndian.getInt(table, pos + 1) - 4) / 12;
			pos += 5;
			for (int i = 0; i < pieces; i++) {
				int length = LittleEndian.getInt(table, pos + 4 * (i + 1)) - LittleEndian.getInt(table, pos + 4 * i);
				int fc = LittleEndian.getInt(table, pos + 4 * (pieces + 1) + 8 * i + 2);
				if ((fc & 0x40000000) != 0) {
					int offset = (fc & ~0x40000000) / 2;
					text.append(new String(word, offset, Math.min(length, word.length - offset), "Cp1252"));
				} else {
					text.append(new String(word, fc, Math.min(2 * length, word.length - fc), "UTF-16LE"));
				}
			}
		}
		return clean(text);
	}

	private String readSlides(byte[] records) throws Exception {
		StringBuffer text = new StringBuffer(records.length / 4);
		int pos = 0;
		while (pos + 8 <= records.length) {
			int version = LittleEndian.getUShort(records, pos);
			int type = LittleEndian.getUShort(records, pos + 2);
			int length = LittleEndian.getInt(records, pos + 4);
			pos += 8;
			if ((version & 0x0F) == 0x0F) {
				// a container: its records follow
				continue;
			}
			if (length < 0 || pos + length > records.length) {
				break;
			}
			if (type == 0x0FA0) {
				text.append(new String(records, pos, length, "UTF-16LE")).append('\n');
			} else if (type == 0x0FA8) {
				text.append(new String(records, pos, length, "Cp1252")).append('\n');
			}
			pos += length;
		}
		return clean(text);
	}

	/** Turns paragraph and cell marks into line ends and other control characters into spaces. */
	private String clean(StringBuffer text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\r' || c == 7 || c == 11) {
				text.setCharAt(i, '\n');
			} else if (c < 32 && c != '\t' && c != '\n') {
				text.setCharAt(i, ' ');
			}
		}
		return text.toString();
	}
}
