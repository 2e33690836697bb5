/*
 * Splits one Makefile line into tokens for highlighting, passing each token's length and type to
 * addToken, and returns the state the next line starts in. The incoming token is that state: 0 for
 * plain text, 3 inside double quotes, 4 inside single quotes, 7 inside a $( or ${ reference. A
 * backslash toggles an escape flag that makes the next quote, '$' or '#' ordinary. lastOffset
 * marks the start of text not yet emitted, and the final switch emits whatever remains.
 */
package com.mitetec;

import javax.swing.text.Segment;

public final class MakefileTokenMarker extends AbstractSegmentMatcher {

  // public methods

  public final byte markTokens(byte token, Segment segment, int lineIndex) {
    char[] charArray = segment.array;
    int i;
    int offset;
    int lastOffset = offset = segment.offset;
    int end = segment.count + offset;
    boolean prevCharWasBackslash = false;

    scan:
    for (i = offset; i < end; ++i) {
      final char c;
      // Two backslashes cancel out, so in \\$ the '$' is not escaped.
      if ((c = charArray[i]) == '\\') {
        prevCharWasBackslash = !prevCharWasBackslash;
      } else {
        switch (token) {
          case 0: {
            switch (c) {
              case '\t':
              case ' ':
              case ':':
              case '=': {
                // Applies only before anything on the line was emitted: "all: x" emits "all:"
                // (length 4) as type 6, and later separators stay plain.
                if (lastOffset == offset) {
                  this.addToken(i + 1 - lastOffset, (byte) 6);
                  lastOffset = i + 1;
                }
                break;
              }
              case '$': {
                if (prevCharWasBackslash) {
                  prevCharWasBackslash = false;
                  continue;
                }
                // A '$' at the very start of the line is not split out.
                if (lastOffset == offset) {
                  break;
                }
                this.addToken(i - lastOffset, token);
                lastOffset = i;
                // "$@" is emitted as one two-character type 7 token and i skips the '@'; "$(" or
                // "${" instead switches to state 7 until the closing bracket. A trailing '$' stays
                // in the pending text.
                if (end - i > 1) {
                  final char c2;
                  if ((c2 = charArray[i + 1]) == '(' || c2 == '{') {
                    token = 7;
                    break;
                  }
                  this.addToken(2, (byte) 7);
                  lastOffset += 2;
                  ++i;
                }
                break;
              }
              case '\"': {
                if (prevCharWasBackslash) {
                  prevCharWasBackslash = false;
                  continue;
                }
                this.addToken(i - lastOffset, token);
                lastOffset = i;
                token = 3;
                continue;
              }
              case '\'': {
                if (prevCharWasBackslash) {
                  prevCharWasBackslash = false;
                  continue;
                }
                this.addToken(i - lastOffset, token);
                lastOffset = i;
                token = 4;
                continue;
              }
              case '#': {
                if (prevCharWasBackslash) {
                  prevCharWasBackslash = false;
                  continue;
                }
                this.addToken(i - lastOffset, token);
                // Everything from '#' to the line end becomes one type 1 token, and scanning
                // stops.
                this.addToken(end - i, (byte) 1);
                lastOffset = end;
                break scan;
              }
            }
            break;
          }
          case 3: {
            if (prevCharWasBackslash) {
              prevCharWasBackslash = false;
              continue;
            }
            if (c == '\"') {
              this.addToken(i + 1 - lastOffset, token);
              lastOffset = i + 1;
              token = 0;
            }
            continue;
          }
          case 4: {
            if (prevCharWasBackslash) {
              prevCharWasBackslash = false;
              continue;
            }
            if (c == '\'') {
              // Single-quoted text is emitted with type 3, the same as double-quoted text.
              this.addToken(i + 1 - lastOffset, (byte) 3);
              lastOffset = i + 1;
              token = 0;
            }
            continue;
          }
          case 7: {
            break;
          }
          default: {
            continue;
          }
        }
        // Reached only in states 0 and 7; a ')' or '}' ends the pending text, bracket included,
        // and returns to state 0.
        prevCharWasBackslash = false;
        if (c == ')' || c == '}') {
          this.addToken(i + 1 - lastOffset, token);
          token = 0;
          lastOffset = i + 1;
        }
      }
    }
    // An open single quote is emitted as type 3 while state 4 carries over; an unclosed reference
    // becomes type 10 and the next line restarts in state 0; every other state, such as an open
    // double quote, carries over unchanged.
    switch (token) {
      case 4: {
        this.addToken(end - lastOffset, (byte) 3);
        break;
      }
      case 7: {
        this.addToken(end - lastOffset, (byte) 10);
        token = 0;
        break;
      }
      default: {
        this.addToken(end - lastOffset, token);
        break;
      }
    }
    return token;
  }

  public final String getMimeType() {
    return "text/makefile";
  }

  public final String getEndRegex() {
    return null;
  }
}
