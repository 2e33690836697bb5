/*
 * Reader that pulls plain text out of RTF-style markup: it keeps characters found at brace depth
 * 2, drops line breaks and other groups, and turns control words into characters. readChar tracks
 * depth and filters raw characters, readToken handles backslash sequences on top of it, and read
 * skips the -2 markers that readToken passes up. Depth and the atLineStart flag carry over between
 * calls, so the stream must be read from its start, in order.
 */
package com.mitetec;

import java.io.BufferedReader;
import java.io.FilterReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class WrapReader extends FilterReader {

    private static final int ROOT_DEPTH = 2;

    private int depth;
    private boolean atLineStart;
    /**
     * Used only to decode \'hh hex escapes; a null charset in the constructor selects
     * PlatformInfo.defaultEncoding.
     */
    private final String charsetName;

    public WrapReader(InputStream inputStream, String charset) throws Exception {
        super(new BufferedReader(new InputStreamReader(inputStream), 2048));
        if (charset != null) {
            this.charsetName = charset;
        } else {
            this.charsetName = PlatformInfo.defaultEncoding;
        }
        this.depth = 0;
        this.atLineStart = true;
    }

    public final boolean markSupported() {
        return false;
    }

    /**
     * Fills up to length characters with one read() each; returns -1 only when the first read hits
     * the end of the stream, otherwise the count stored before the end.
     */
    public final int read(char[] outBuf, int offset, int length) throws IOException {
        int first;
        if ((first = read()) == -1) {
            return -1;
        }
        outBuf[offset] = (char) first;
        for (int idx = 1; idx < length; idx++) {
            int nextChar = read();
            outBuf[offset + idx] = (char) nextChar;
            if (nextChar == -1) {
                return idx;
            }
        }
        return length;
    }

    public final int read() throws IOException {
        int token;
        do {
            // -2 marks a move away from depth 2 and carries no character, so it is skipped.
            token = readToken();
        } while (token == -2);
        return token;
    }

    public final int readToken() throws IOException {
        int cur = readChar();
        // 92 is a backslash, which starts a control sequence; the loop repeats while a control
        // word ends at another backslash.
        while (cur == 92 && cur != -1) {
            cur = this.in.read();
            // Escaped braces and backslashes are returned as they are, read raw so they do not
            // change the depth.
            if (cur == 123 || cur == 125 || cur == 92) {
                return cur;
            }
            // "\*" starts a group to be ignored: raw characters are skipped, with braces counted,
            // until depth is back to 1, a closing brace is read or the stream ends.
            if (cur == 42) {
                while (true) {
                    cur = this.in.read();
                    if (cur == 123) {
                        this.depth++;
                    } else if (cur == 125) {
                        this.depth--;
                    }
                    if (this.depth != 1 && cur != 125 && cur != -1) {
                        continue;
                    }
                    break;
                }
            } else if (cur == 39) {
                // "\'" is followed by two hex digits decoded as one byte in charsetName, so "\'41"
                // gives 'A' in ASCII-compatible charsets.
                int hi = readChar();
                int lo = readChar();
                StringBuffer hex = new StringBuffer(2);
                hex.append((char) hi);
                hex.append((char) lo);
                String hex2 = hex.toString();
                return new String(
                    new byte[] { (byte) Integer.parseInt(hex2, 16) },
                    this.charsetName
                ).charAt(0);
            } else {
                // Any other sequence is a control word read up to a space, a backslash, a -2
                // marker or the end of the stream; an ending space is consumed.
                StringBuffer buf = new StringBuffer(500);
                while (true) {
                    buf.append((char) cur);
                    cur = readChar();
                    if (cur != -1 && cur != -2 && cur != 32 && cur != 92) {
                        continue;
                    }
                    break;
                }
                char escapeChar = escapeToChar(buf.toString());
                // Unknown words map to 0 and produce no character, and reading goes on after them.
                if (escapeChar != 0) {
                    return escapeChar;
                }
            }
            // A word that ends at a backslash keeps that backslash, so the loop handles the next
            // sequence.
            if (cur != 92) {
                cur = readChar();
            }
        }
        return cur;
    }

    /**
     * Maps tab to a tab character and both par and line to a newline; any other word gives 0.
     */
    private char escapeToChar(String escape) {
        if (escape.equals("tab")) {
            return '\t';
        } else if (escape.equals("par")) {
            return '\n';
        } else if (escape.equals("line")) {
            return '\n';
        }
        return '\000';
    }

    private int readChar() throws IOException {
        while (true) {
            int ch;
            while (true) {
                ch = this.in.read();
                // 10 and 13 (LF and CR) are dropped, so line breaks in the source never reach the
                // output.
                if (ch != 10 && ch != 13) {
                    break;
                }
            }
            if (ch == 123) {
                this.depth++;
            } else if (ch == 125) {
                this.depth--;
            }
            // While atLineStart is set and depth is not 2, one -2 (or -1 at end of stream) is
            // returned and the flag is cleared; this happens at the start and each time text at
            // depth 2 is followed by a character outside it, and later characters outside depth 2
            // are skipped silently.
            if (this.atLineStart && this.depth != 2) {
                this.atLineStart = false;
                if (ch == -1) {
                    return -1;
                } else {
                    return -2;
                }
            } else if (ch != 123 && ch != 125 && (this.depth == 2 || ch == -1)) {
                this.atLineStart = true;
                return ch;
            }
        }
    }
}
