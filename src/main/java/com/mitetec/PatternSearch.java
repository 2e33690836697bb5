/*
 * Finds the first whole-word occurrence of a pattern in a character stream, applying the
 * subclass's transform to the pattern and to each chunk of text before comparing. open must run
 * before read, because it keeps the transformed pattern and the length of the untransformed one.
 * read returns the match's character offset from the start of the stream, or -1 once the stream
 * ends without a match.
 */
package com.mitetec;

import java.io.PushbackReader;
import java.io.Reader;

public abstract class PatternSearch
  implements BufferedTextLoader
{
  private String pattern = null;
  private int patternLength = -1;

  public final void open(String source)
    throws Exception
  {
    // Offsets below apply this length to transformed text, so they line up only when transform
    // keeps the length unchanged.
    patternLength = source.length();
    pattern = transform(source);
  }

  public final int read(Reader reader)
    throws Exception
  {
    PushbackReader pr;
    pr = new PushbackReader(reader, patternLength + 3);

    char[] buff = new char[patternLength + 2 < 2048 ? 2048 : patternLength + 6];
    int size;

    String contents;
    String prefix = null;
    int pos, sum = 0;

    char ch = ' ';
    char ch1;
    char[] ch2 = new char[0];

    long pupZeit = System.currentTimeMillis();
    System.out.println("START: " + pupZeit);

    try
    {
      while(true)
      {
        if( (size = pr.read(buff)) > -1)
        {
          contents = transform(String.copyValueOf(buff, 0, size));

          pos = -1;

          find:
          while( (pos = contents.indexOf(pattern, pos + 1)) > -1)
          {
            if(pos == 0)
            {
              // A match at position 0 takes its preceding character from the end of the previous
              // chunk, or a space at the very start of the stream.
              ch = (prefix == null ? ' ' : prefix.charAt(prefix.length() - 1));
            }
            else
            {
              ch = contents.charAt(pos - 1);
            }

            if(pos + patternLength < contents.length())
            {
              ch1 = contents.charAt(pos + patternLength);
            }
            else
            {
              // When the match reaches the end of the chunk, the next character is read ahead from
              // the stream; end of stream counts as a space.
              ch2 = new char[1];
              int next = pr.read(ch2);
              if(next == -1)
              {
                ch1 = ' ';
              }
              else
              {
                ch1 = ch2[0];
              }
            }

            if(isWordBoundary(ch, contents, ch1))
            {
              break find;
            }
            // clear
            if(ch2.length > 0)
            {
              pr.unread(ch2);
              ch2 = new char[0];
            }
          }

        }
        else
        {
          return -1;
        }
        if(pos > -1)
        {
          break;
        }
        // keep the tail so a match across buffer borders is found
        if(size == buff.length)
        {
          // Example: a full 2048-char chunk with a 5-char pattern pushes back its last 5 chars and
          // adds 2043 to sum, so the next chunk starts at offset 2043.
          pr.unread(buff, size - patternLength, patternLength);
          sum -= patternLength;
        }
        sum += size;
        prefix = contents;
      }
    }
    finally
    {
      long now = System.currentTimeMillis();
      System.out.println("END: " + (now - pupZeit));
    }
    return sum + pos;
  }

  public abstract String transform(String source);

    // common check pattern
    public final boolean isWordBoundary(char ch, String contents, char ch1)
    {
        if(Character.isWhitespace(ch) && Character.isWhitespace(ch1))
        {
            return true;
        }
        return false;
    }
}
