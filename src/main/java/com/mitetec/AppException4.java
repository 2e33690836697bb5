/*
 * Checked exception carrying only a message, which it hands to Exception.
 */
package com.mitetec;

public final class AppException4 extends Exception {
    public AppException4(String message) {
        super(message);
    }
}
