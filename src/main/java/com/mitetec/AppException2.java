/*
 * Checked exception that only carries a message string to Exception.
 */
package com.mitetec;

public final class AppException2 extends Exception {
        public AppException2(final String message) {
                super(message);
        }
}
