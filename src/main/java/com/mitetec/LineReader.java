/*
 * Reads text lines of bounded length from a Reader, treating \n, \r and \r\n as line ends. Each
 * readLine fills a fixed chunk buffer and scans it for the first line end. It keeps the text
 * before that end and pushes everything after it back into the PushbackReader for the next call.
 * pendingCR carries across calls, so the \n of a split \r\n is dropped at the start of the next
 * line. readLines joins lines until it has more than a given number of characters.
 */
package com.mitetec;

import java.io.PushbackReader;
import java.io.Reader;

public final class LineReader
{
	private PushbackReader reader = null;
	private int lineNumber = 0;
	/**
	 * Chunk size; the pushback capacity is one more than this, so any remainder of a chunk can be
	 * pushed back.
	 */
	private int bufferSize = 2000 + 48;
	private int maxLineSize = -1;
	private char[] buffer = null;
	private boolean pendingCR = false;
	private int eolIndex = -1;
	/**
	 * Number of leading characters dropped from the current chunk because they were the \n of a
	 * pending \r\n.
	 */
	private int skipped = 0;
	private int readLength;
	public LineReader(final Reader reader) throws Exception
	{
		this(reader, 2000 * 8 + 48 * 8);
	}
	public LineReader(final Reader reader, final int maxLineSize) throws Exception
	{
		if(maxLineSize < 0)
			throw new Exception("Max Line Size can't be <=0");
		this.reader = new PushbackReader(reader, bufferSize + 1);
		this.buffer = new char[this.bufferSize];
		this.maxLineSize = maxLineSize;
	}
	public final String readLines(final int minChars) throws Exception
	{
		final StringBuffer total = new StringBuffer();
		String line = null;
		while ((line = readLine()) != null)
		{
			total.append(line);
			// Stops once more than minChars characters have been gathered; line ends are not kept,
			// so the lines are joined directly.
			if(total.length() > minChars)
				break;
		}
		if(total.length() == 0)
			return null;
		return total.toString();
	}
	public final String readLine() throws Exception
	{
		this.eolIndex = -1;
		char ch;
		final StringBuffer lineBuffer = new StringBuffer(50);
		int r = -1;
		while (this.eolIndex == -1)
		{
			// Reads no more than the line's remaining allowance; once maxLineSize is reached, the
			// partial text is returned as a line and the rest follows on the next call.
			this.readLength = Math.min(this.maxLineSize - lineBuffer.length(), this.buffer.length);
			if(this.readLength <= 0)
				break;
			this.skipped = 0;
			r = this.reader.read(this.buffer, 0, this.readLength);
			for(int i = 0; i < r; ++i )
			{
				ch = buffer[i];
				// a '\n' right after a line-ending '\r' belongs to that line end
				if(pendingCR)
				{
					pendingCR = false;
					if(ch == '\n')
					{
						++this.skipped;
						continue;
					}
				}
				switch (ch )
				{
					// Falls through on purpose so that \r also ends the line, and remembers it so
					// that a following \n can be skipped.
					case '\r':
						pendingCR = true;
					case '\n':
						eolIndex = i;
						++lineNumber;
						// Ends the scan at the first line end.
						i = r;
						break;
				}
			}
			// r is -1 at end of input; the text gathered so far is returned, or null if there is
			// none.
			if(r < 0)
				break;
			if(eolIndex != -1)
			{
				// The line text leaves out both the skipped \n and the terminator itself.
				lineBuffer.append(buffer, this.skipped, eolIndex - this.skipped);
				++eolIndex;
				// give back everything after the line end for the next call
				reader.unread(buffer, eolIndex, r - eolIndex); 
				break;
			}
			lineBuffer.append(this.buffer, this.skipped, r - this.skipped);
		}
		if( r < 0 && lineBuffer.length() == 0 )
			return null;
		return lineBuffer.toString();
	}
}
