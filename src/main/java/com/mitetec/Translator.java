/*
 * Maps a key to its text, as a single-method contract.
 */
package com.mitetec;

public interface Translator {

    String translate(String key);

}
