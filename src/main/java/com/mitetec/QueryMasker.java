package com.mitetec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Utility to mask text in a query string with placeholders.
 *
 */
public final class QueryMasker {
  /**
   * Placeholder prefix.
   */
  public static final String placeholderPrefix = "S__";

  /**
   * Mask a query string.
   * @param tokens                  Query string
   * @param placeholderValuesLookup Map of placeholders to masked text
   * @param sensitivePlaceholders   List to store placeholders of unquoted
   *                                text
   * @return Masked query string, or null if parentheses are unbalanced
   */
  public static final String maskParentheses(final String tokens,
      final Map placeholderValuesLookup, final List sensitivePlaceholders) {
    // Leading and trailing whitespace is dropped before counting and masking.
    final String checkedTokens = tokens.trim();

    // Only the counts of '(' and ')' are compared, not their order, so ")(" is accepted.
    if (TextUtils.countChar(checkedTokens, '(') == TextUtils.countChar(
        checkedTokens, ')')) {
      final List within = new ArrayList(5);
      final String usedTokens = maskTokens(checkedTokens,
          ExpressionParser.lowerCaseKeys, placeholderValuesLookup, within);

      // The caller's list is emptied. Every key in the map that is not a quoted-text placeholder
      // from this call is listed, including keys already present before the call.
      sensitivePlaceholders.clear();

      for (Iterator i = placeholderValuesLookup.keySet().iterator();
           i.hasNext();) {
        final Object token = i.next();
        /*
         * If within doesn't contain token then it was added by
         * maskTokens and is outside the quotes of the original query
         */

        if (!within.contains(token)) {
          sensitivePlaceholders.add(token);

          // An unquoted run may consist of just a quoted-text placeholder. Its value is then
          // replaced by that placeholder's text, so S__5 -> S__4 and S__4 -> "abc" give S__5 ->
          // "abc". Only one level is resolved. put() on an existing key is not a structural
          // change, so the key iteration stays valid.
          if (placeholderValuesLookup.containsKey(
              placeholderValuesLookup.get(token))) {
            placeholderValuesLookup.put(token,
                placeholderValuesLookup.get(placeholderValuesLookup.get(token)));
          }
        }
      }

      return usedTokens;
    }

    return null;
  }

  /**
   * Mask token list.
   * @param tokens                  Tokens
   * @param targets                 Tokens that are not masked
   * @param placeholderValuesLookup Token lookup map
   * @param trustedTokenList        Placeholders of quoted text
   * @return String
   */
  public static final String maskTokens(final String tokens, final List targets,
      final Map placeholderValuesLookup, final List trustedTokenList) {
    // Starting from a random value makes placeholder numbers differ between calls.
    final Counter counter = new Counter(IdGenerator.nextRandomInt());
    final StringBuffer maskedTokens = new StringBuffer(tokens.length());
    int found = 0;
    // First pass: the text is split on double quotes, and the quotes themselves are not copied to
    // the output.
    final DelimitedTokenizer masked = new DelimitedTokenizer(tokens, "\"");
    String token = null;
    String placeholder = null; // Mask quoted sequences

    for (; masked.hasMoreTokens(); maskedTokens.append(placeholder)) {
      token = nextToken(masked);
      // found counts the quote characters passed so far. An odd count places the token inside
      // quotes. For example, a "b c" d gives counts 0, 1, 2 and becomes a S__n d.
      found += masked.delimiterText.length();

      if (found % 2 != 0) {
        placeholder = newPlaceholder(counter, tokens);
        placeholderValuesLookup.put(placeholder, token);
        trustedTokenList.add(placeholder);
      } else {
        placeholder = token;
      }
    }

    final String replacedString = maskedTokens.toString();
    // Second pass: parentheses and target words stay as they are. Each run of other words between
    // them, with its inner separators, becomes one placeholder. If targets holds "and", foo bar
    // and baz gives S__1 and S__2.
    final List operators = Arrays.asList(new String[] {
        "(", ")"
    });
    String partial = ""; // Mask sequences
    String s = null;
    String pre = null;

    final DelimitedTokenizer tokenizer = new DelimitedTokenizer(replacedString,
        " ()\t\n\r\f");

    maskedTokens.setLength(0);

    while (tokenizer.hasMoreTokens()) {
      s = nextToken(tokenizer);
      // Targets are compared in lower case, so the list must hold lower-case words.
      pre = s.toLowerCase();

      if (targets.contains(pre) || operators.contains(pre)) {
        if (!partial.equals("")) {
          placeholder = newPlaceholder(counter, replacedString);
          placeholderValuesLookup.put(placeholder, partial);
          maskedTokens.append(placeholder);
          partial = "";
        }

        maskedTokens.append(tokenizer.delimiterText).append(s);
      } else if (tokenizer.delimiterText.indexOf("(") > -1 ||
              tokenizer.delimiterText.indexOf(")") > -1) {
        maskedTokens.append(tokenizer.delimiterText);
        partial = new StringBuffer(String.valueOf(partial)).append(s).toString();
      } else {
        // The separator before the first word of a run stays in the output. Later separators go
        // into the masked run.
        if (partial.equals("")) {
          maskedTokens.append(tokenizer.delimiterText);
          partial = new StringBuffer(String.valueOf(partial)).append(s).toString();
        } else {
          partial = new StringBuffer(String.valueOf(partial)).append(
              tokenizer.delimiterText).append(s).toString();
        }
      }
    }

    // The last run is flushed, and the text after the final token is kept.
    if (!partial.equals("")) {
      placeholder = newPlaceholder(counter, replacedString);
      placeholderValuesLookup.put(placeholder, partial);
      maskedTokens.append(placeholder).append(tokenizer.delimiterText);
    }

    return maskedTokens.toString();
  }

  /**
   * The counter is incremented before each use. Any number whose placeholder already occurs in the
   * text is skipped, so a placeholder never collides with existing text.
   */
  private static String newPlaceholder(final Counter counter, final String tokens) {
    String newPlaceholder = null;
    do {
      newPlaceholder = new StringBuffer(placeholderPrefix).append(
          counter.increment().count).toString();
    } while (tokens.indexOf(newPlaceholder) > -1);

    return newPlaceholder;
  }

  /**
   * Get next token.
   * @param tokenizer  Tokenizer
   * @return Token
   */
  private static String nextToken(final DelimitedTokenizer tokenizer) {
    return tokenizer.nextToken();
  }

  /**
   * Restore in a string and return it.
   * @param search   String to search for a place holder string to restore
   * @param masks    Placeholders
   * @return Restored text
   */
  public static final String restore(final String search, final Map masks) {
    final DelimitedTokenizer tokenizer = new DelimitedTokenizer(search,
        " ()\t\n\r\f");
    final StringBuffer finalTokens = new StringBuffer(search.length());

    while (tokenizer.hasMoreTokens()) {
      final String token = nextToken(tokenizer);
      // Tokens are looked up in lower case, so only lower-case keys in masks can match.
      final String s = token.toLowerCase(); // Search target

      String t = token; // Found target

      if (masks.containsKey(s)) {
        t = masks.get(s).toString();
      }

      finalTokens.append(tokenizer.delimiterText).append(t);
    }

    // Keeps whatever follows the last token.
    finalTokens.append(tokenizer.delimiterText);

    return finalTokens.toString();
  }
}
