package com.mitetec;

/**
 * Common super-interface of the file-system drivers ({@link FileAccess}).
 */
public interface FileSystemBase {
}
