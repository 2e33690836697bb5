/*
 * All parsing happens once in the constructor; afterwards callers read the two public lists, which
 * the getters return directly.
 */
package com.mitetec;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Splits a comma or semicolon separated list into entries holding an
 * address with '@' (optionally inside '&lt;...&gt;') and the remaining plain entries.
 */
public final class SpecParser {

  public List targets = new ArrayList();
  public List names = new ArrayList();

  public SpecParser(String spec) {
    StringTokenizer sta = new StringTokenizer(spec, ",;");
    while (sta.hasMoreTokens()) {
      String s = sta.nextToken();
      String sNext = s.trim();
      if (sNext.equals("")) {
        continue;
      }

      int ind = sNext.indexOf("<");
      String s2 = sNext;

      if (ind > -1) {
        // Only the text from '<' up to the first '>' after it is checked for '@'; without a '>',
        // the rest of the token is checked.
        s2 = s2.substring(ind);
        ind = s2.indexOf(">");
        if (ind > -1) {
          s2 = s2.substring(0, ind + 1);
        }
      }

      ind = s2.indexOf("@");
      if (ind > -1 && s2.length() > ind + 1) {
        targets.add(new StringPair(s, s2.trim()));
      }
      else {
        names.add(s);
      }
    }
  }

  public final List getTargets() {
    return targets;
  }

  public final List getNames() {
    return names;
  }
}
