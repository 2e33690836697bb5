/*
 * Tokenizes XML one line at a time for syntax highlighting. tokenize runs a state machine over one
 * Segment, calls addToken each time a token ends, and returns the state at the end of the line, so
 * the next line can resume inside a comment, tag or quoted value. getEncoding separately reads the
 * whole document and pulls the encoding out of a strictly formed XML declaration, returning null
 * for anything else.
 */
package com.mitetec;

import javax.swing.text.BadLocationException;
import javax.swing.text.Segment;

public class XmlScanner extends AbstractSegmentMatcher {

  @Override
  public String getMimeType() {
    return "text/xml";
  }

  @Override
  public final void setFrame(Frame2 frame) {
    // ignore
  }

  @Override
  public final byte markTokens(byte initialState, Segment line, int frame) {
    return tokenize(initialState, line, frame);
  }

  public byte tokenize(byte state, Segment line, int frame) {

    // Token lengths are always measured from currentTokenStart, which starts at the segment
    // offset.
    char[] array = line.array;
    int currentTokenStart = line.offset;
    int end = line.count + line.offset;
    // a line that starts inside a tag goes on with its attributes
    boolean inName = state == AS_TAG;

    for (int index = line.offset; index < end; index++) {

      int next = index + 1;
      char c = array[index];
      switch (state) {
      case AS_TEXT:
        switch (c) {
        case '&':
          // The text before the '&' is closed as a text token, and the reference runs up to ';'.
          addToken(index - currentTokenStart, state);
          currentTokenStart = index;
          state = AS_INTERNAL_REFERENCE;
          break;

        case '<':
          addToken(index - currentTokenStart, state);
          currentTokenStart = index;

          // Skipping past "<!--" keeps its own dashes from being read as the end "-->". For
          // "<!--x" at 0, the next character checked is 'x' at 4.
          if (SyntaxPainter.regionMatches(false, line, next, "!--")) {
            index += 3;
            state = AS_COMMENT_MULTILINE;
            break;
          }
          // "<!" other than a comment starts a doctype, and "<?" starts the "?>"-terminated state.
          if (array[next] == '!') {
            index += 1;
            state = AS_DOCTYPE;
            break;
          }
          if (array[next] == '?') {
            index += 1;
            state = AS_SGML_TAG;
            break;
          }
          state = AS_TAG;
          break;

        default:
          break;
        }
        break;

      case AS_COMMENT_MULTILINE:
        if (SyntaxPainter.regionMatches(false, line, index, "-->")) {
          // The comment token includes "-->": "<!--a-->" becomes one token of length 8.
          addToken((index + 3) - currentTokenStart, state);
          currentTokenStart = index + 3;
          state = AS_TEXT;
        }
        break;

      case AS_DOCTYPE:
        if (SyntaxPainter.regionMatches(false, line, index, ">")) {
          addToken(next - currentTokenStart, state);
          currentTokenStart = next;
          state = AS_TEXT;
        }
        break;

      case AS_ATTRIBUTE_QUOTE_D:
      case AS_ATTRIBUTE_QUOTE_S:
        // The closing quote belongs to the quote token, and scanning goes back to tag state for
        // further attributes.
        if (state == AS_ATTRIBUTE_QUOTE_D && c == '"'
            || state == AS_ATTRIBUTE_QUOTE_S && c == '\'') {
          addToken(next - currentTokenStart, state);
          currentTokenStart = next;
          state = AS_TAG;
        }
        break;

      case AS_INTERNAL_REFERENCE:
        if (c == ';') {
          addToken(next - currentTokenStart, state);
          currentTokenStart = next;
          state = AS_TEXT;
        }
        break;

      case AS_TAG:
        switch (c) {
        case '\t':
        case ' ':
          // Whitespace ends the tag name, and the rest of the tag is treated as attributes.
          addToken(index - currentTokenStart, state);
          currentTokenStart = index;
          state = AS_ATTRIBUTE;
          inName = false;
          break;

        case '>':
          // The '>' is included in the tag token.
          addToken(next - currentTokenStart, state);
          currentTokenStart = next;
          state = AS_TEXT;
          inName = false;
          break;

        default:
          if (inName) {
            state = AS_ATTRIBUTE;
            inName = false;
          }
          break;
        }
        break;

      case AS_ATTRIBUTE:
        switch (c) {
        case '/':
          // A '/' such as in "/>" goes back to tag state, so the closing '>' ends a tag token.
          addToken(index - currentTokenStart, state);
          currentTokenStart = index;
          state = AS_TAG;
          break;

        case '=':
          addToken(index - currentTokenStart, state);
          currentTokenStart = index;
          // The '=' begins the value token, which lasts until an opening quote starts a quote
          // token.
          state = AS_ATTRIBUTE_VALUE;
          break;

        case '>':
          addToken(next - currentTokenStart, state);
          currentTokenStart = next;
          state = AS_TEXT;
          break;

        default:
          break;
        }
        break;

      case AS_SGML_TAG:
        if (SyntaxPainter.regionMatches(false, line, index, "?>")) {
          // For "<?xml?>", the "?>" is found at index 5 and the token length is 7.
          addToken(index + 2 - currentTokenStart, state);
          currentTokenStart = index + 2;
          state = AS_TEXT;
        }
        break;

      case AS_ATTRIBUTE_VALUE:
        switch (c) {
        case '"':
        case '\'':
          addToken(index - currentTokenStart, state);
          currentTokenStart = index;
          if (c == '"') {
            state = AS_ATTRIBUTE_QUOTE_D;
          } else {
            state = AS_ATTRIBUTE_QUOTE_S;
          }
          break;

        default:
          break;
        }
        break;

      default:
        // AS_UNTERMINATED_REFERENCE is never returned, because the check below turns it into
        // AS_TEXT, so passing a returned state back in stays within the handled states.
        throw new InternalError("Invalid state: " + state);
      }

    } // for loop

    switch (state) {
    case AS_INTERNAL_REFERENCE:
      // an entity reference left open at the end of the line
      addToken(end - currentTokenStart, AS_UNTERMINATED_REFERENCE);
      state = AS_TEXT;
      break;

    default:
      addToken(end - currentTokenStart, state);
      break;
    } // switch (state)

    // The returned state is the initial state for the next line.
    return state;
  }


  /**
   * Plain content outside any markup, and the state that every construct returns to.
   */
  private final static byte AS_TEXT = 0;

  /**
   * Multiline comment.
   * Entered from mode AS_TEXT upon encountering a '<!--' sequence.
   */
  private final static byte AS_COMMENT_MULTILINE = 1;

  /**
   * Entered on "<!" when no comment follows, and ends at the first '>'.
   */
  private final static byte AS_DOCTYPE = 2;

  /**
   * Double-quoted attribute.
   * Entered from mode AS_ATTRIBUTE_VALUE upon encountering a '"' character.
   */
  private final static byte AS_ATTRIBUTE_QUOTE_D = 3;

  /**
   * Single-quoted attribute.
   * Entered from mode AS_ATTRIBUTE_VALUE upon encountering a '\'' character.
   */
  private final static byte AS_ATTRIBUTE_QUOTE_S = 4;

  /**
   * Runs from '&' up to and including ';'.
   */
  private final static byte AS_INTERNAL_REFERENCE = 5;

  /**
   * Tag name after '<', and the state that closing quotes and '/' return to.
   */
  private final static byte AS_TAG = 6;

  /**
   * Attribute names inside a tag, until '=', '/' or '>'.
   */
  private final static byte AS_ATTRIBUTE = 7;

  /**
   * Entered on "<?" and ends with "?>".
   */
  private final static byte AS_SGML_TAG = 8;

  /**
   * Entered from mode AS_ATTRIBUTE upon encountering a '=' character.
   */
  private final static byte AS_ATTRIBUTE_VALUE = 9;

  /**
   * Used only as the token type of a reference still open at the end of a line.
   */
  private final static byte AS_UNTERMINATED_REFERENCE = 10;



  /**
   * The document must begin with exactly "<?xml", then version "1.0" in quotes, then an encoding.
   * For example, <?xml version="1.0" encoding="UTF-8"?> gives "UTF-8", while a leading space, a
   * line break between parts or version "1.1" gives null.
   */
  public String getEncoding() {
    Segment seg = new Segment();
    int docLen = getLength();
    try {
      getText(0, docLen, seg);
      // Copying into a fresh array makes offset 0, so every index below counts from the start of
      // the document.
      seg = new Segment(seg.toString().toCharArray(), 0, seg.count);
    }
    catch (BadLocationException ble) {
      return null;
    }

    StringBuffer encoding = new StringBuffer(10);

    if (!matches("<?xml", seg.array, 0, seg.count)) {
      return null;
    }

    int index = 0;

    // get version and make sure the document matches the
    // right pattern
    index = skipWhitespace(seg.array, 5, seg.count);
    if (index == -1) {
      return null;
    }

    if (!matches("version", seg.array, index, seg.count)) {
      return null;
    }

    index += "version".length();
    index = skipWhitespace(seg.array, index, seg.count);
    if (index == -1) {
      return null;
    }

    if (!matches("=", seg.array, index, seg.count)) {
      return null;
    }

    index++;
    index = skipWhitespace(seg.array, index, seg.count);
    if (index == -1) {
      return null;
    }

    char partingChar = seg.array[index];

    if (partingChar != '\"' && partingChar != '\'') {
      return null;
    }

    index++;
    // The version must be "1.0" followed by the same quote that opened it, and these four
    // characters are skipped next.
    if (!matches("1.0" + partingChar, seg.array,
                 index, seg.count)) {
      return null;
    }

    index += 4;

    // get the encoding declaration
    index = skipWhitespace(seg.array, index, seg.count);
    if (index == -1) {
      return null;
    }

    if (!matches("encoding", seg.array, index, seg.count)) {
      return null;
    }

    index += "encoding".length();
    index = skipWhitespace(seg.array, index, seg.count);
    if (index == -1) {
      return null;
    }

    if (!matches("=", seg.array, index, seg.count)) {
      return null;
    }

    index++;
    index = skipWhitespace(seg.array, index, seg.count);
    if (index == -1) {
      return null;
    }

    partingChar = seg.array[index];

    if (partingChar != '\"' && partingChar != '\'') {
      return null;
    }

    index++;
    // Only letters, digits, '.', '-' and '_' are accepted; any other character, or reaching the
    // end without the closing quote, gives null.
    while (index < seg.count && seg.array[index] != partingChar) {
      if ((seg.array[index] >= 'a' && seg.array[index] <= 'z') ||
          (seg.array[index] >= 'A' && seg.array[index] <= 'Z') ||
          (seg.array[index] >= '0' && seg.array[index] <= '9') ||
          seg.array[index] == '.' || seg.array[index] == '-' ||
          seg.array[index] == '_') {
        encoding.append(seg.array[index]);
      } else {
        return null;
      }
      index++;
    }

    if (index >= seg.count || seg.array[index] != partingChar) {
      return null;
    }

    return encoding.toString();
  }


  private boolean isWhitespace(char c) {
    // Only space and tab count, so a line break inside the declaration makes getEncoding fail.
    return c == ' ' || c == '\t';
  }


  private boolean matches(String match, char[] array,
                          int start, int limit) {
    for (int i = 0; i < match.length(); i++) {
      // This returns false once the match would run past limit, rather than reading beyond the
      // text.
      if (start + i >= limit) {
        return false;
      }
      if (array[start + i] != match.charAt(i)) {
        return false;
      }
    }
    return true;
  }


  private int skipWhitespace(char[] array, int start, int limit) {
    for (int i = start; i < limit; i++) {
      if (!isWhitespace(array[i])) {
        return i;
      }
    }
    // -1 means only whitespace remains before limit, and every caller treats that as failure.
    return -1;
  }


}
