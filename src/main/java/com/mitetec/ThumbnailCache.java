/*
 * Keeps image thumbnails in memory and also as PNG files in a temp folder, each with a text .info
 * file holding width, height and description. File names come from a digest of the lower-cased
 * path, modification time and size, so a changed file maps to a new name. store writes both files
 * and the memory entry. load checks memory, then disk, and returns an image only when the saved
 * time and size match those asked for. invalidate drops the memory entry and deletes the PNG.
 * Images go through the current project's fileSystem, while .info files use plain java.io.
 */
package com.mitetec;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stores and retrieves thumbnails in a "__tmp_MiteTec__/thumb" directory under the temp directory.
 * Thumbnails are also cached in memory, keyed by the full path of the file.
 */
public final class ThumbnailCache {
    /**
     * Keyed by full path only, so load must compare time and size before trusting an entry.
     */
    private static Map cache = new Hashtable();

    private static String getThumbDirectory() {
        return new StringBuffer(String.valueOf(PlatformInfo.tempDirectory)).append("__tmp_MiteTec__").append(PlatformInfo.fileSeparator).append(
                "thumb").append(PlatformInfo.fileSeparator).toString();
    }

    private static String getThumbPath(String fullPath, long modified, long size) {
        String thumbPath = null;

        try {
            // The folder is created on every lookup. If the key cannot be built, a fresh temp name
            // from PathResolver is used instead, which will not match any earlier store.
            new File(getThumbDirectory()).mkdirs();
            String path = thumbKey(fullPath, modified, size);
            thumbPath = new StringBuffer(String.valueOf(getThumbDirectory())).append(path).toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            thumbPath = PathResolver.tempNameFor("tb");
        }

        return thumbPath;
    }

    /**
     * The time and size locate the file name, so they must be the values the thumbnail was stored
     * with.
     */
    public static final void invalidate(String fullPath, long modified, long size) {
        cache.remove(fullPath);
        String thumbPath = getThumbPath(fullPath, modified, size);
        WorkspaceController.getInstance().currentProject.fileSystem.deleteFile(WorkspaceController.getInstance().currentProject.fileSystem.fromPath(thumbPath));
    }

    private static String thumbKey(String fullPath, long modified, long size) throws Exception {
        // Lower-casing makes paths that differ only in case share a thumbnail; for "/A/b.png"
        // modified at 5 with size 10 the digest input is "/a/b.png|5|10".
        String s = new StringBuffer(String.valueOf(fullPath.toLowerCase())).append("|").append(modified).append("|").append(size).toString();

        return ByteCodec.digest(new ByteArrayInputStream(s.getBytes("UTF-8")), null);
    }

    public static final void store(String fullPath, int width, int height, long modified, long size, BufferedImage image, String description) {
        String thumbPath = getThumbPath(fullPath, modified, size);
        FileManagerPanel project = WorkspaceController.getInstance().currentProject;
        AbstractPlugin helper = project.fileSystem.createStreamFactory();

        try {
            OutputStream out = project.fileSystem.openOutputStreamOf(project.fileSystem.fromPath(thumbPath), false, helper);
            try {
                ImageIO.write(image, "PNG", out);
            } finally {
                out.close();
            }
            try {
                // The .info layout is width, height and description on three lines. A failure
                // writing it is ignored, so the PNG and the memory entry still stand.
                StringReader parser = new StringReader(new StringBuffer(String.valueOf(width)).append("\n").append(height).append("\n").append(
                        description).toString());

                FileWriter fileWriter = new FileWriter(new StringBuffer(String.valueOf(thumbPath)).append(".info").toString());
                IoUtils.copyReader(parser, fileWriter);
            } catch (Exception ex) {
            }

            FileEntryInfo info = new FileEntryInfo(thumbPath, fullPath, width, height, modified, size, description);
            // Stored in memory only after the PNG is written; an exception before this point skips
            // it and is printed.
            cache.put(fullPath, info);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The stream factory is closed whatever happens.
            helper.close();
        }
    }

    public static final ImagePair load(String fullPath, long modified, long size) {
        FileEntryInfo info = (FileEntryInfo) cache.get(fullPath);
        if (info == null) {
            String infoPath = null;
            String thumbPath = null;

            try {
                thumbPath = getThumbPath(fullPath, modified, size);
                infoPath = new StringBuffer(String.valueOf(thumbPath)).append(".info").toString();

                File thumbFile = new File(thumbPath);
                File infoFile = new File(infoPath);
                // Both files must exist and be non-empty; otherwise info stays null and load
                // returns null.
                if ((thumbFile.exists()) && (thumbFile.length() > 0L) && (infoFile.exists()) && (infoFile.length() > 0L)) {
                    info = readInfo(fullPath, thumbPath, infoPath, modified, size);
                    new StringBuffer("info read effect correctly: ").append(info).append(": ").append(info.fileName).toString();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (info != null) {
            // A memory entry for an older version of the file gives null rather than a stale
            // image, but it stays in the map until store or invalidate replaces it.
            if ((info.lastModified == modified) && (info.size == size)) {
                return readImage(info);
            }
            return null;
        }
        return null;
    }

    private static FileEntryInfo readInfo(String fullPath, String thumbPath, String infoPath, long modified, long size) {
        FileManagerPanel project = WorkspaceController.getInstance().currentProject;
        AbstractPlugin helper = project.fileSystem.createStreamFactory();
        FileEntryInfo thumbInfo = null;

        try {
            StringWriter writer = new StringWriter();
            FileReader fileReader = new FileReader(infoPath);

            IoUtils.copyReader(fileReader, writer);
            BufferedReader bufferedReader = new BufferedReader(new StringReader(writer.toString()));

            try {
                // Only the third line is read as the description. A parse failure is printed and
                // leaves the result null.
                int reWidth = Integer.parseInt(bufferedReader.readLine());
                int reHeight = Integer.parseInt(bufferedReader.readLine());
                String reDescription = bufferedReader.readLine();

                thumbInfo = new FileEntryInfo(thumbPath, fullPath, reWidth, reHeight, modified, size, reDescription);
            } finally {
                try {
                    bufferedReader.close();
                } catch (Exception ex) {
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            helper.close();
        }

        return thumbInfo;
    }

    private static ImagePair readImage(FileEntryInfo info) {
        FileManagerPanel project = WorkspaceController.getInstance().currentProject;
        AbstractPlugin helper = project.fileSystem.createStreamFactory();

        try {
            // Any exception while opening or reading the image is printed, and null is returned.
            ImagePair imagePair = new ImagePair(ImageIO.read(project.fileSystem.openInputStream(project.fileSystem.fromPath(info.fileName), helper)), info);

            return imagePair;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            helper.close();
        }

        return null;
    }
}
