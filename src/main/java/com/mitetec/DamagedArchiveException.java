package com.mitetec;

/**
 * An archive whose content is damaged.
 */
public final class DamagedArchiveException extends Exception {
}
