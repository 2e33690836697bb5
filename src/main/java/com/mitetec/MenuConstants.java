package com.mitetec;

/**
 * Holder the backup menu creates while it builds the profile entries; it
 * carries nothing the menu reads.
 */
public final class MenuConstants {
}
