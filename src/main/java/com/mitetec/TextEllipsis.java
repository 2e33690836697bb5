/*
 * Shortens trimmed text that exceeds a limit, either by cutting out its middle or by keeping only
 * its end, and inserts an ellipsis string at the cut.
 */
package com.mitetec;

public final class TextEllipsis {
  public static final String ellipsizeMiddle(String text, final int limit, final String ellipsis) {
    try {
      text = text.trim();
      if (text.length() > limit) {
        // Keeps j characters at each end: "Modern Studio fast insert" (25 chars), limit 20, "..."
        // gives j=8 and "Modern S...t insert".
        final int j = (limit - ellipsis.length()) / 2;
        return new StringBuffer(String.valueOf(text.substring(0, j))).append(ellipsis).append(text.substring(text.length() - j)).toString();
      }
    }
    catch (Exception e) {
      return text;
    }
    return text;
  }

  public static final String ellipsizeStart(String text, final int limit, final String ellipsis) {
    if (text != null) {
      text = text.trim();
      if (text.length() > limit) {
        // Keeps the last limit characters, so the result is longer than limit by the ellipsis
        // length.
        return new StringBuffer(String.valueOf(ellipsis)).append(text.substring(text.length() - limit)).toString();
      }
    }
    return text;
  }

  public static final void main(final String[] args) {
    System.out.println(ellipsizeMiddle("Modern Studio fast insert", 20, "..."));
  }
}
