package com.mitetec;

/**
 * An archive of a type that cannot be read.
 */
public final class UnsupportedArchiveTypeException extends Exception {
}
