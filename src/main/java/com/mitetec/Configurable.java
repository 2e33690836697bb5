/*
 * Contract for a key-value store that also tests whether a file is accepted and carries a ready
 * flag.
 */
package com.mitetec;

public interface Configurable {

    boolean hasKey(String key);

    void put(String key, String value);

    boolean accept(FileAccess fileSystem, FileEntry2 file);

    boolean isReady();

    void setReady(boolean ready);
}
