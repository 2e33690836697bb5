package com.mitetec;

public final class EmptyFileProvider implements HostSource {
    private static FileSystemDrive[] roots = new FileSystemDrive[0];

    public EmptyFileProvider(FileSystem2 fileSystem) {
    }

    public final FileSystemDrive[] getRoots() {
        return roots;
    }

    public final void setRoot(FileSystem2 fileSystem) {
    }

    public final void close() {
    }
}
