/*
 * Finds the first offset of a pattern in a character stream, with the pattern and each chunk
 * passed through the subclass's filterChunk before comparing. open must run before read, which
 * sizes its buffers from the stored pattern length and returns the offset from the stream start,
 * or -1 at end of stream.
 */
package com.mitetec;

import java.io.PushbackReader;
import java.io.Reader;

/**
 * Search any string value
 */
public abstract class TextSearch
       implements BufferedTextLoader
{

private String patternValue = null;
private int    patternLength = -1;

public final void open (String pattern)
            throws Exception
{
    patternValue  = filterChunk (pattern);
    patternLength = patternValue.length ();
}

public final int read (Reader source)
           throws Exception
{
    PushbackReader pushback;
    char []        data;
    String         chunk;
    int            readCount = 0;
    int            offset = 0;
    int            match = 0;

    pushback  = new PushbackReader (source, patternLength + 2);
    // For a 4-char pattern this is 2048; only a pattern of 2046 chars or more gets patternLength +
    // 5.
    data      = new char [patternLength + 2 < 2048 ? 2048 : patternLength + 5];

    long startTime = System.currentTimeMillis ();

    System.out.println (new StringBuffer ("START: ").append (startTime).toString ());

    try
    {
        while ((readCount = pushback.read (data)) > -1)
        {
            chunk = filterChunk (String.copyValueOf (data, 0, readCount));

            if ((match = chunk.indexOf (patternValue)) > -1)
            {
                match += offset;

                // succesful search:
                return (match);
            }

            offset += readCount;

            // keep the tail so a match across chunk borders is found
            if (readCount == data.length)
            {
                // Example: pattern length 4 and a full 2048-char read push back the last 4 chars
                // and leave offset at 2044, so a match at index 2 of the next chunk is reported as
                // 2046.
                pushback.unread (data, readCount - patternLength, patternLength);
                offset -= patternLength;
            }
        }

        // search isnt succesfull:
        return (-1);
    }
    finally
    {
        long ov = System.currentTimeMillis () - startTime;

        System.out.println (new StringBuffer ("END: ").append (ov).toString ());
    }
}

public abstract String filterChunk (String chunk);

}
