/*
 * Sets the CRC32 action to mode 1 and the ".sfv" file extension.
 */
package com.mitetec;

public final class SfvExtensionFilter extends CreateCrc32Action {
    public static final String EXTENSION = ".sfv";

    public final int getMode() {
        return 1;
    }

    public final String getExtension() {
        return EXTENSION;
    }
}
