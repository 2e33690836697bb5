/*
 * Hashes a string with a fixed salt built from four constant pieces, returning an empty string if
 * hashing fails.
 */
package com.mitetec;

import java.io.ByteArrayInputStream;

/**
 * common salted hasher. Return empty string if failed to hash
 */
public final class SaltedHasher {

    private final static String PART_S = "s";
    private final static String PART_A = "a";
    private final static String PART_J = "j";
    private final static String PART_GON = "gon";

    public final static String SALT =
            PART_S + PART_A + PART_J + PART_GON;

    public static final String hash(final String s) {
        try {
            // The input and salt are lower-cased together, so "Abc" and "abc" hash the same. A
            // null input is concatenated as the text null.
            return ByteCodec.digest(new ByteArrayInputStream
                    ((s + SALT).toLowerCase().getBytes("UTF-8")), null);
        } catch (Exception e) {
            return "";
        }
    }
}
