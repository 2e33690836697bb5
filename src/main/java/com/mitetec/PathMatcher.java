/*
 * Builds a list of mount points from the output of df and maps any path to the longest mount point
 * that prefixes it.
 */
package com.mitetec;

import java.util.ArrayList;
import java.util.List;

public final class PathMatcher implements Translator {
  public PathMatcher() {
    super();
    this.paths = new ArrayList<Object>();
    ProcessRunner processRunner = new ProcessRunner();
    List s = processRunner.runCommand("df");
    // skip the header line, collect the mount point column
    int i = 1;
    while (i < s.size()) {
      try {
        // Token 6 of each line is taken as the mount point; a line that fails is printed and
        // skipped.
        this.paths.add(processRunner.getToken(s.get(i).toString(), 6).toString());
      }
      catch (final Exception ex) {
        ex.printStackTrace();
      }
      ++i;
    }
  }

  /**
   * Starts from "/" and keeps the longest matching entry: with "/" and "/home", "/home/a" gives
   * "/home". Matching is by plain string prefix, so "/homework" also gives "/home".
   */
  public final String translate(final String path) {
    String largest = "/"; //$NON-NLS-1$
    for (int i = 0; i < this.paths.size(); ++i) {
      final String s = (String) this.paths.get(i);
      if (path.startsWith(s) && s.length() > largest.length()) {
        largest = s;
      }
    }
    return largest;
  }

  public final List getPaths() {
    return this.paths;
  }

  public List paths;
}
