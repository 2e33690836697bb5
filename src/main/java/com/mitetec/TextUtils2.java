/*
 * Static text helpers for an editor: matching a bracket in a Swing document, finding word starts,
 * ends and next-word boundaries within one line, and measuring leading whitespace width with tab
 * stops. findWordStart and findWordEnd treat letters, digits and any character in noWordSep as
 * word characters. findWordBoundary instead reads noWordSep as a set of separators and defaults it
 * to the delimiters string.
 */
package com.mitetec;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public final class TextUtils2 {
	/**
	 * Separators findWordBoundary uses when no set is given: space, tab, line breaks, form feed
	 * and both quote marks.
	 */
	private static final String delimiters = " \t\n\r\f'\""; //$NON-NLS-1$

    public static final int findMatchingBracket(Document doc,
                                         int offset)
                                  throws BadLocationException {
        // An empty document has no character at offset, so -1 is returned before getText would
        // fail.
        if (doc.getLength() == 0) {
            return -1;
        }
        char c = doc.getText(offset,
                             1).charAt(0);

        char cprime;

        // True means the bracket at offset is a closing one and the search runs backwards.
        boolean direction;

        switch (c) {
        case '(':
            cprime = ')';
            direction = false;
            break;
        case ')':
            cprime = '(';
            direction = true;
            break;
        case '[':
            cprime = ']';
            direction = false;
            break;
        case ']':
            cprime = '[';
            direction = true;
            break;
        case '{':
            cprime = '}';
            direction = false;
            break;
        case '}':
            cprime = '{';
            direction = true;
            break;
        case '<':
            cprime = '>';
            direction = false;
            break;
        case '>':
            cprime = '<';
            direction = true;
            break;
        default:
            return -1;
        }

        // Depth counter: the starting bracket counts as 1, each further bracket of the same kind
        // adds 1 and each counterpart subtracts 1; reaching 0 marks the match.
        int count = 1;

        if (direction) {
            String text = doc.getText(0,
                                      offset);

            // We are going backwards
            for (int i = offset - 1; i >= 0; i--) {
                char ci = text.charAt(i);
                if (ci == c) {
                    count++;
                } else if (ci == cprime) {
                    count--;
                    if (count == 0) {
                        return i;
                    }
                }
            }
        } else {
            // We are going forwards
            int length = doc.getLength() - (offset + 1);
            // Only the text after offset is fetched, so the loop index is relative and is shifted
            // by offset + 1 on return. For "(a(b))" at offset 0: '(' at 1 makes the count 2, ')'
            // at 3 makes 1, ')' at 4 makes 0, giving 5.
            String text = doc.getText(offset + 1,
                                      length);

            for (int i = 0; i < length; i++) {
                char ci = text.charAt(i);
                if (ci == c) {
                    count++;
                } else if (ci == cprime) {
                    count--;
                    if (count == 0) {
                        return i +
                                (offset +
                                1);
                    }
                }
            }
        }

        // No balancing bracket before the edge of the document.
        return -1;
    }

    /**
     * Returns the start offset of the word on the given position.
     *
     * @param line
     * @param pos
     * @param noWordSep
     * @return int
     */
    public static final int findWordStart(String line,
                                   int pos,
                                   String noWordSep) {
        // pos must be at least 1, since the character just before pos decides whether a word or a
        // run of non-word characters is being measured.
        char start = line.charAt(pos -
                                 1);
        if (noWordSep == null) {
            noWordSep =
                    "";
        }
        boolean startsWithNoWordChar = !Character.isLetterOrDigit(start) && noWordSep.indexOf(start) == -1;
        int wordStart = 0;
        for (int i = pos - 1; i >= 0; i--) {
            char current = line.charAt(i);
            // XOR is true where a character's class differs from the starting one, so the scan
            // stops at the first class change. For "foo bar" and pos 7 it stops at the space at 3
            // and returns 4; with no change the start is 0.
            if (startsWithNoWordChar ^ (!Character.isLetterOrDigit(current) && noWordSep.indexOf(current) == -1)) {
                wordStart = i + 1;
                break;
            }
        }
        return wordStart;

    }

    /**
     * Returns the end offset of the word on the given position.
     *
     * @param line
     * @param pos
     * @param noWordSep
     * @return int
     */
    public static final int findWordEnd(String line,
                                  int pos,
                                  String noWordSep) {
        // pos must be below the line length; the character at pos sets the class being followed.
        char start = line.charAt(pos);
        if (noWordSep == null) {
            noWordSep =
                    "";
        }
        boolean startsWithNoWordChar = !Character.isLetterOrDigit(start) && noWordSep.indexOf(start) == -1;
        // Overwritten by the loop; if no class change is found the loop ends at line.length(),
        // which is returned. For "foo bar" and pos 0 it stops at the space and returns 3.
        int i = line.length();
        for (i = pos; i < line.length(); i++) {
            char current = line.charAt(i);
            if (startsWithNoWordChar ^ (!Character.isLetterOrDigit(current) && noWordSep.indexOf(current) == -1)) {
                break;
            }
        }
        return i;
    }

    /**
     * Returns the offset of the next word on the given position.
     *
     * @param line
     * @param pos
     * @param noWordSep
     * @return int
     */
    public static final int findWordBoundary(String line,
                                      int pos,
                                      String noWordSep) {
        if (noWordSep == null) {
            noWordSep =
                    delimiters;
        }
        char current = line.charAt(pos);
        // A word character here is a letter or digit not in the separator set.
        boolean startsWithWordChar = Character.isLetterOrDigit(current) && noWordSep.indexOf(current) == -1;
        int i = pos;
        for (i = pos; i < line.length(); i++) {
            // Finds the next word character at or after pos; this result is returned only when pos
            // is not on a word character.
            if (noWordSep.indexOf(line.charAt(i)) == -1 && Character.isLetterOrDigit(line.charAt(i))) {
                break;
            }
        }

        // if the position is not on a word character, then i is beginning of the upcoming word
        if (!startsWithWordChar) {
            return i;
        }

        // the next word starts at the next upper case character or separator
        int lower = line.length();

        // skip the first character if it is upper case.
        for (i = pos + (Character.isLetterOrDigit(current) && Character.isUpperCase(current) ? 1 : 0); i < line.length(); i++) {
            current = line.charAt(i);
            if ((Character.isLetterOrDigit(current) && Character.isUpperCase(current)) || (noWordSep.indexOf(current) != -1)) {
                lower = i;
                break;
            }
        }

        i = lower;

        // return if we finished at whitespace
        while (i < line.length() && noWordSep.indexOf(line.charAt(i)) != -1) {
            i++;
        }

        return i;
    }

    public static final int computeColumn(int tabSize,
                                          String s,
                                          int startCol) {
        int at =
                0;
        // Counts only the whitespace run that starts at startCol; the first non-whitespace
        // character ends it. A tab moves to the next multiple of tabSize, so with tabSize 4 a
        // space followed by a tab gives 1 then 4. A tabSize of 0 makes a tab throw
        // ArithmeticException.
        for (int i = startCol; i < s.length() && Character.isWhitespace(s.charAt(i)); i++) {
            if (s.charAt(i) == '\t') {
                if (at % tabSize == 0) {
                    at += tabSize;
                } else {
                    at += tabSize - (at % tabSize);
                }
            } else {
                at++;
            }
        }
        return at;
    }

}
