/*
 * Declares the operations a file-system backend offers. These are name listing, building entry
 * lists for a path and size, existence checks, opening or wrapping streams for an ArchiveSource,
 * and local and remote Connector roots.
 */
package com.mitetec;

import java.io.InputStream;
import java.util.List;

public interface FileSystemProvider
{
public static final short DEFAULT_BUFFER_SIZE = 1024;

List listNames(List list, String first, String second);

List queueEntries(List list, String path, long size) throws Exception;

List writeEntries(List list, String path, long size, InputStream input) throws Exception;

boolean exists(String path);

InputStream wrapStream(ArchiveSource source, InputStream input, String name) throws Exception;

InputStream openStream(ArchiveSource source, String first, String second) throws Exception;

Connector getLocalRoot();

Connector getRemoteRoot();
}
