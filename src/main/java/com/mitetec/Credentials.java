package com.mitetec;

import java.util.StringTokenizer;

/**
 * Contains login data parsed from an ident string.
 */
public final class Credentials {
  /**
   * User login.
   */
  public String user = "anonymous";
  /**
   * Value following the user login in the ident string.
   */
  public String host = "";
  /**
   * Returns the value following the user login.
   * @return host value.
   */
  public final String getHost() { return host; }
  /**
   * Returns user login.
   * @return user login.
   */
  public final String getUser() { return user; }
  /**
   * Constructs set of credentials.
   * @param ident ident string formatted like: <code>user[:host]</code>
   */
  public Credentials(String ident) {
     //de-tokenize login data

      if(!TextUtils.isBlank(ident)) {
        StringTokenizer token;
        // Only the first two tokens are used, so "a:b:c" gives user "a" and host "b". Empty tokens
        // are skipped, so ":h" gives user "h".
        token = new StringTokenizer(ident, ":");
        if(token.hasMoreTokens()) { this.user = token.nextToken(); }
        if(token.hasMoreTokens()) { this.host = token.nextToken(); }
      }
      // assume defaults
      if(TextUtils.isBlank(this.user)) this.user = "anonymous";
      // The default host is applied only to the anonymous user, whether given explicitly or
      // defaulted.
      if(this.user.equals("anonymous")) {
        if(TextUtils.isBlank(this.host)) this.host = "guest.mail.example";
      }
  }
 }
