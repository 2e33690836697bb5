/*
 * Extracts zip archives into a folder, lists archive entries and copies a stream to a file.
 * unzipStream walks the entries in order, making folders for directory entries and parent folders
 * for files, then copies each file's bytes in 2048-byte chunks; entryFile resolves every entry
 * name first and stops extraction with an IOException when it falls outside the root folder.
 */
package com.mitetec;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class StreamUtil {
    private static final int BUFFER_SIZE = 2048;

    public static final void unzipFile(final String zipFile, final String rootFolder) throws java.lang.Exception {
        System.out.println("Unzip: " + zipFile);
        unzipStream(new FileInputStream(zipFile), rootFolder);
    }

    public static final void unzipStream(final InputStream is, final String rootFolder) throws java.lang.Exception {
        final String folder = TextUtils.ensureTrailingSlash(rootFolder);
        ZipEntry entry = null;
        final ZipInputStream zis = new ZipInputStream(new BufferedInputStream(is));
        int len;
        final byte[] buf = new byte[BUFFER_SIZE];
        while ((entry = zis.getNextEntry()) != null) {
            // Files written before a rejected entry stay on disk, since the exception ends the
            // loop midway.
            final File target = entryFile(folder, entry.getName());
            try {
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // Folder-creation errors are ignored here; a missing folder surfaces when the
                    // output stream is opened.
                    target.getParentFile().mkdirs();
                }
            } catch (Exception dex) {
            }

            // directory entries have no content to write
            if (entry.isDirectory()) {
                continue;
            }

            final BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(target), BUFFER_SIZE);
            // read stops at the end of the current entry, so this loop copies one entry and
            // getNextEntry moves to the next.
            while ((len = zis.read(buf, 0, BUFFER_SIZE)) > -1) {
                os.write(buf, 0, len);
            }
            os.flush();
            os.close();
        }
        zis.close();
    }

    /**
     * Both paths are canonicalized so ".." segments are resolved before comparing: with root
     * "/out/", an entry "../x" resolves to "/x" and is rejected, and the trailing separator keeps
     * a sibling such as "/outer" from passing the prefix check.
     */
    private static File entryFile(final String folder, final String name) throws IOException {
        final File base = new File(folder).getCanonicalFile();
        final File target = new File(folder + name).getCanonicalFile();
        final String basePath = base.getPath().endsWith(File.separator) ? base.getPath() : base.getPath() + File.separator;
        if (!target.equals(base) && !target.getPath().startsWith(basePath)) {
            throw new IOException("Zip entry outside of target folder: " + name);
        }
        return target;
    }

    public static final void copyToFile(final InputStream in, final String fileName) throws Exception {
        IoUtils.copyStream(in, new FileOutputStream(fileName));
    }

    public static final void listEntries(final String zipFile) throws java.lang.Exception {
        System.out.println("Unzip: " + zipFile);
        final FileInputStream fis = new FileInputStream(zipFile);
        ZipEntry entry = null;
        final ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
        while ((entry = zis.getNextEntry()) != null) {
            System.out.println("Entry: " + entry);
        }
        zis.close();
    }

    public static final void main(final String args[]) throws Exception {
        listEntries("D:\\freetts-bin-1_2_beta.zip");
        System.out.println("END");
    }
}
