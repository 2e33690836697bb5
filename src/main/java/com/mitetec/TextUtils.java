/*
 * Static string helpers for case changes, trimming, padding, path separators and substring
 * replacement, plus shared string constants. Most helpers build their result in a StringBuffer and
 * return the input unchanged when there is nothing to do, and several pass null through, though
 * not every one checks for it. The replace helpers search one string but copy from another, which
 * lets replaceIgnoreCase match on a lowercased copy while keeping the original letters outside
 * each match.
 */
package com.mitetec;

import java.util.StringTokenizer;

public final class TextUtils {
   public static final String AT = "@";
   public static final String BACKSLASH = "\\";
   
   public final static String SLASH = "/";
   public final static String DOUBLE_SLASH = "//";
   public final static String STAR = "*";
   public final static String EMPTY = "";
   public final static String SPACE = " ";
   public final static String DOT = ".";
   public final static String DOUBLE_DOT = "..";
   public final static String QUOTE = "\"";
   public final static String TRUE = "true";
   public final static String FALSE = "false";
   public final static String DASH = "-";
   public final static String LESS_THAN = "<";
   public final static String GREATER_THAN = ">";
   public final static String OPEN_PAREN = "(";
   public final static String CLOSE_PAREN = ")";
   public final static String OPEN_BRACKET = "[";
   public final static String CLOSE_BRACKET = "]";
   public final static String COLON = ":";
   public final static String SEMICOLON = ";";
   public final static String COMMA = ",";
   
   /**
    * Upper-cases the first char and lower-cases the rest, e.g. "hELLO" becomes "Hello"; null and
    * empty are returned as they are.
    */
   public static final String capitalize(String text) {
      return text != null && text.length() != 0?(new StringBuffer(String.valueOf(text.substring(0, 1).toUpperCase()))).append(text.substring(1).toLowerCase()).toString():text;
   }
   
   /**
    * Lower-case chars become upper-case and every other char goes through toLowerCase, e.g. "aB1"
    * becomes "Ab1"; null is returned as is.
    */
   public static final String swapCase(String text) {
      if(text == null) {
         return text;
      } else {
         StringBuffer buffer = new StringBuffer();
         
         for(int index = 0; index < text.length(); ++index) {
            if(Character.isLowerCase(text.charAt(index))) {
               buffer.append(String.valueOf(text.charAt(index)).toUpperCase());
            } else {
               buffer.append(String.valueOf(text.charAt(index)).toLowerCase());
            }
         }
         
         return buffer.toString();
      }
   }
   
   /**
    * Drops every char listed in delimiters by keeping only the tokens between them, e.g. "a-b_c"
    * with "-_" gives "abc".
    */
   public static final String removeChars(String text, String delimiters) {
      StringBuffer buffer = new StringBuffer();
      StringTokenizer tokenizer = new StringTokenizer(text, delimiters);
      
      while(tokenizer.hasMoreTokens()) {
         buffer.append(tokenizer.nextToken());
      }
      
      return buffer.toString();
   }
   
   /**
    * Null text or a missing suffix returns text unchanged, e.g. "file.txt" with ".txt" gives
    * "file".
    */
   public static final String removeSuffix(String text, String suffix) {
      return text != null && text.endsWith(suffix)?text.substring(0, text.length() - suffix.length()):text;
   }
   
   /**
    * Strips any char found in chars from both ends, e.g. "--ab-" with "-" gives "ab"; if every
    * char matches, start meets end and the result is empty, and the same instance comes back when
    * nothing was stripped.
    */
   public static final String trimChars(String text, String chars) {
      int start = 0;
      int end = text.length();
      
      while(start < end && chars.indexOf(String.valueOf(text.charAt(start))) > -1) {
         ++start;
      }
      
      while(start < end && chars.indexOf(String.valueOf(text.charAt(end - 1))) > -1) {
         --end;
      }
      
      return start <= 0 && end >= text.length()?text:text.substring(start, end);
   }
   
   public static final boolean isBlank(String text) {
      return text == null || text.trim().equals("");
   }
   
   /**
    * False whenever text is null, even if other is null too.
    */
   public static final boolean equalsSafe(String text, String other) {
      return text != null && text.equals(other);
   }
   
   /**
    * Accepts both slash kinds whatever the platform.
    */
   public static final boolean isPathSeparator(char character) {
      return character == "\\".charAt(0) || character == "/".charAt(0);
   }
   
   public static final String defaultIfNull(String text, String fallback) {
      return text == null?fallback:text;
   }
   
   /**
    * Null value gives fallback; otherwise prefix plus the value's string, e.g. 5 with prefix "#"
    * gives "#5".
    */
   public static final String prefixIfPresent(Object value, String fallback, String prefix) {
      return value == null?fallback:(new StringBuffer(String.valueOf(prefix))).append(value.toString()).toString();
   }
   
   /**
    * Keeps letters and digits and turns every other char into '.', e.g. "a b/c" gives "a.b.c";
    * null gives an empty string.
    */
   public static final String toSafeName(String text) {
      StringBuffer buffer = new StringBuffer();
      if(text != null) {
         for(int index = 0; index < text.length(); ++index) {
            if(Character.isLetterOrDigit(text.charAt(index))) {
               buffer.append(text.charAt(index));
            } else {
               buffer.append(DOT.charAt(0));
            }
         }
      }
      
      return buffer.toString();
   }
   
   public static final String nullToEmpty(String text) {
      return text == null?EMPTY:text;
   }
   
   public static final String toStringOrEmpty(Object value) {
      return value == null?EMPTY:value.toString();
   }
   
   public static final StringBuffer truncate(StringBuffer buffer, int length) {
      if(buffer.length() > 50) {
         String shortened = (new StringBuffer(String.valueOf(buffer.substring(0, 50)))).append("...").toString();
         buffer.setLength(0);
         buffer.append(shortened);
      }
      
      return buffer;
   }
   
   public static final int countChar(String text, char character) {
      int count = 0;
      int length = text.length();

      for(int index = 0; index < length; ++index) {
         if(text.charAt(index) == character) {
            ++count;
         }
      }
      
      return count;
   }

   public static final int countPathSeparators(String text) {
      int count = 0;
      int length = text.length();

      for(int index = 0; index < length; ++index) {
         char character;
         if((character = text.charAt(index)) == '\\' || character == '/') {
            ++count;
         }
      }

      return count;
   }

   /**
    * Removes a single trailing separator only, e.g. "a//" gives "a/".
    */
   public static final String removeTrailingSeparator(String path) {
      if(path != null && path.length() > 0 && (path.charAt(path.length() - 1) == "/".charAt(0) || path.charAt(path.length() - 1) == "\\".charAt(0))) {
         path = path.substring(0, path.length() - 1);
      }

      return path;
   }

   public static final String removeLeadingSeparator(String path) {
      if(path != null && path.length() > 0 && (path.charAt(0) == '\\' || path.charAt(0) == '/')) {
         path = path.substring(1);
      }

      return path;
   }

   public static final String replaceLast(String text, String search, String replacement) {
      return replaceAllIn(text, text, search, replacement);
   }

   public static final String replaceFirst(String text, String search, String replacement) {
      return replaceLastIn(text, text, search, replacement);
   }

   public static final String replaceAll(String text, String search, String replacement) {
      return replaceFirstIn(text, text, search, replacement);
   }

   /**
    * Finds the last search in searchIn but copies from text, so both must share index positions;
    * e.g. "a.b.c" searched in itself for "." with "-" gives "a.b-c". Null text, an empty search or
    * a search equal to replacement returns text as it is.
    */
   public static final String replaceLastIn(String text, String searchIn, String search, String replacement) {
      if(text != null && search.length() != 0 && !search.equals(replacement)) {
         StringBuffer buffer = new StringBuffer(text.length());
         int found = searchIn.lastIndexOf(search);
         int start = 0;
         if(found != -1) {
            buffer.append(text.substring(0, found)).append(replacement);
            start = found + search.length();
         }

         buffer.append(text.substring(start, text.length()));
         return buffer.toString();
      } else {
         return text;
      }
   }

   /**
    * Same scheme for the first occurrence: "a.b.c" with "." and "-" gives "a-b.c".
    */
   public static final String replaceFirstIn(String text, String searchIn, String search, String replacement) {
      if(text != null && search.length() != 0 && !search.equals(replacement)) {
         StringBuffer buffer = new StringBuffer(text.length());
         int found = searchIn.indexOf(search);
         int start = 0;
         if(found != -1) {
            buffer.append(text.substring(0, found)).append(replacement);
            start = found + search.length();
         }

         buffer.append(text.substring(start, text.length()));
         return buffer.toString();
      } else {
         return text;
      }
   }

   /**
    * Each search resumes after the replaced match, so matches never overlap: "aaa" with "aa" and
    * "X" gives "Xa", and "a.b.c" with "." and "-" gives "a-b-c".
    */
   public static final String replaceAllIn(String text, String searchIn, String search, String replacement) {
      int searchLength = search.length();
      if(text != null && searchLength != 0 && !search.equals(replacement)) {
         StringBuffer buffer = new StringBuffer(text.length());
         int found = searchIn.indexOf(search);
         int start = 0;

         for(; found != -1; found = searchIn.indexOf(search, start = found + searchLength)) {
            buffer.append(text.substring(start, found)).append(replacement);
         }

         buffer.append(text.substring(start, text.length()));
         return buffer.toString();
      } else {
         return text;
      }
   }

   /**
    * Matches on lowercased copies but copies from the original, e.g. "Foo fOO" with "foo" and "x"
    * gives "x x"; the replacement keeps its own case.
    */
   public static final String replaceIgnoreCase(String text, String search, String replacement) {
      return replaceAllIn(text, text.toLowerCase(), search.toLowerCase(), replacement);
   }

   /**
    * Null or empty text is returned as is; otherwise suffix is added only when text does not
    * already end with it.
    */
   public static final String ensureEndsWith(String text, char suffix) {
      if(text != null && text.length() > 0 && text.charAt(text.length() - 1) != suffix) {
         text = new StringBuffer(String.valueOf(text)).append(String.valueOf(suffix)).toString();
      }

      return text;
   }

   /**
    * The prefix test ignores case, e.g. "HTTP:x" with "http:" stays unchanged.
    */
   public static final String ensureStartsWith(String text, String prefix) {
      if(text != null && text.length() > 0 && !text.toLowerCase().startsWith(prefix.toLowerCase())) {
         text = new StringBuffer(String.valueOf(String.valueOf(prefix))).append(text).toString();
      }

      return text;
   }

   public static final String ensureStartsWithChar(String text, char prefix) {
      if(text != null && text.length() > 0 && text.charAt(0) != prefix) {
         text = (new StringBuffer(String.valueOf(String.valueOf(prefix)))).append(text).toString();
      }

      return text;
   }

   /**
    * Unlike ensureEndsWith, empty text does get the suffix, e.g. "" with "/" gives "/".
    */
   public static final String ensureEndsWithString(String text, String suffix) {
      if(text != null && !text.endsWith(suffix)) {
         text = new StringBuffer(String.valueOf(text)).append(String.valueOf(suffix)).toString();
      }

      return text;
   }

   /**
    * Adds padding once per missing char, so a longer padding overshoots width: "7" with "00" and
    * width 3 gives "00007".
    */
   public static final String padLeft(String text, String padding, int width) {
      StringBuffer buffer = new StringBuffer();

      for(int length = text.length(); length < width; ++length) {
         buffer.append(padding);
      }

      buffer.append(text);
      return buffer.toString();
   }

   /**
    * Appends the platform separator unless the path already ends in either slash; null and empty
    * pass through.
    */
   public static final String ensureTrailingSlash(String path) {
      if(path != null && path.length() > 0 && path.charAt(path.length() - 1) != '/' && path.charAt(path.length() - 1) != '\\') {
         path = new StringBuffer(String.valueOf(path)).append(PlatformInfo.fileSeparator).toString();
      }

      return path;
   }

   /**
    * Prepends padding until text reaches width, e.g. "7", 3, '0' gives "007"; text at or past
    * width is returned unchanged.
    */
   public static final String padLeftChar(String text, int width, char padding) {
      int missing;
      if((missing = width - text.length()) <= 0) {
         return text;
      } else {
         for(int index = 0; index < missing; ++index) {
            text = (new StringBuffer(String.valueOf(padding))).append(text).toString();
         }

         return text;
      }
   }

   /**
    * Appends padding the same way, e.g. "7", 3, '0' gives "700".
    */
   public static final String padRightChar(String text, int width, char padding) {
      int missing;
      if((missing = width - text.length()) <= 0) {
         return text;
      } else {
         for(int index = 0; index < missing; ++index) {
            text = (new StringBuffer(String.valueOf(text))).append(padding).toString();
         }

         return text;
      }
   }
}
