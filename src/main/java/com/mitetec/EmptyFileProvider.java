/*
 * HostSource with no drives: every call to getRoots returns the same empty array, and the other
 * methods do nothing.
 */
package com.mitetec;

public final class EmptyFileProvider implements HostSource {
    private static FileSystemDrive[] roots = new FileSystemDrive[0];

    public EmptyFileProvider(FileAccess fileSystem) {
    }

    public final FileSystemDrive[] getRoots() {
        return roots;
    }

    public final void refresh(FileAccess fileSystem) {
    }

    public final void close() {
    }
}
