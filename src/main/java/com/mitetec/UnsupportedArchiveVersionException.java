package com.mitetec;

/**
 * An archive of a version that cannot be read.
 */
public final class UnsupportedArchiveVersionException extends Exception {
}
