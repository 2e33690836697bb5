/*
 * TextSearch whose filterChunk returns each chunk unchanged.
 */
package com.mitetec;

/**
 * Pass-through text filter.
 */
public final class IdentityTextFilter extends TextSearch {

  @Override
  public final String filterChunk(String text) {
    return text;
  }

}
