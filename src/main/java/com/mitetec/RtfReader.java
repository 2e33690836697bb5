package com.mitetec;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.StringTokenizer;

/**
 * Reads rtf document from <code>File</code> or <code>InputStream.</code>
 * 
 */
public final class RtfReader {

	/**
	 * Opens a file and returns a <code>String</code> with its contents,
	 * without RTF formatting
	 * 
	 * @param fileName
	 *            is the name of the rtf file to open
	 * @throws Exception
	 *             unable to open the file
	 * @return <code>String</code> that contains the file's contents
	 */
	public final static String readFile(String fileName) throws Exception {
		return readStream(new FileInputStream(fileName));
	}

	/**
	 * Read rtf inputStream, and return <code>String</code> without RTF
	 * formatting
	 * 
	 * @param inputStream rtf input stream to parse
	 * @return <code>String</code> that contains the file's contents
	 */
	public final static String readStream(InputStream inputStream) {
		try {
			Reader fileReader = new InputStreamReader(inputStream);
			// A single read of at most 100 chars is made, so only the start of the document is
			// parsed. An empty stream returns -1, the copy then throws, and null is returned.
			char[] buffer = new char[100];
			int lenghtRead = fileReader.read(buffer);
			fileReader.close();
			return parseRtf(buffer, 0, lenghtRead);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Copy char array to <code>String</code> and extract rich text part
	 * 
	 * @param text char array that contains the rtf file's contents
	 * @param offset an offset into the data
	 * @param len the number of char to use
	 * @return <code>String</code> that contains the file's contents
	 */
	public final static String parseRtf(char[] text, int offset, int len) {
		return extractText(String.copyValueOf(text, offset, len));
	}

	/**
	 * Extract text from rtf string
	 * 
	 * @param richText rtf string to parse
	 * @return <code>String</code> that contains the file's contents
	 */	
	public final static String extractText(String richText) {
		StringTokenizer stringTokenizer = null;
		String nextToken = null;
		String temp = null;
		temp = richText;
		// The delimiters are the single characters '{' and '\'. The third token is taken, so input
		// with fewer than three tokens throws.
		stringTokenizer = new StringTokenizer(temp, "{\\");
		nextToken = stringTokenizer.nextToken();
		nextToken = stringTokenizer.nextToken();
		nextToken = stringTokenizer.nextToken();
		// "\\ansi" is a set of delimiter characters, not a word: the token is cut at the first
		// '\', 'a', 'n', 's' or 'i'.
		stringTokenizer = new StringTokenizer(nextToken, "\\ansi");
		temp = stringTokenizer.nextToken();
		temp = TextUtils.replaceLast(temp, "g", "");        
		return temp;
	}
	
}
