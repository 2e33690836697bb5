/*
 * Reads and writes the system clipboard for text, file lists and images, and puts painter- or
 * image-backed ImageTransferable content on it. The static has* checks and the get* readers each
 * query the clipboard afresh. When the wanted flavor is absent or the read fails, the readers
 * return an empty string or null rather than throwing. Every writer registers this object as
 * clipboard owner. The image writers all go through copyTransferable, which then tells every open
 * PicturePanel to reload so it sees the new content.
 */
package com.mitetec;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ClipboardCopier implements ClipboardOwner {

    /**
     * Returns the clipboard text, or an empty string when there is no content, no string flavor,
     * or the read throws; callers cannot tell those cases apart from real empty text.
     */
    public final String getText() {

        Transferable clip = Toolkit.getDefaultToolkit().getSystemClipboard()
                .getContents(null);

        if (clip != null && clip.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            try {
                return (String) clip.getTransferData(DataFlavor.stringFlavor);
            } catch (Exception ignore) {
            }
        }

        return "";
    }

    public static final boolean hasText() {

        Transferable clip = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);

        if (clip != null && clip.isDataFlavorSupported(DataFlavor.stringFlavor)) {
            return true;
        }

        return false;
    }

    public static final boolean hasFileList() {

        Transferable clip = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);

        // True only when content exists and offers the Java file-list flavor.
        return (clip == null || !clip.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
                ? false
                : true;
    }

    /**
     * Returns the copied files as an array, or null when no file list is offered or reading it
     * fails; an empty list gives an empty array, not null.
     */
    public final File[] getFiles() {

        Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);

        boolean exists = hasFileList();

        if (exists) {

            try {

                List fileList = (List) contents.getTransferData(DataFlavor.javaFileListFlavor);

                final List list = new ArrayList();

                for (int i = 0; i < fileList.size(); i++) {

                    Object o;

                    // Entries may be File objects or path strings; strings become File objects and
                    // any other type is dropped, so the result can be shorter than the list.
                    // Example: [File a, "b", 7] gives two files.
                    if ((o = fileList.get(i)) instanceof File) {
                        list.add(o);
                    } else if (o instanceof String) {
                        list.add(new File((String) o));
                    }
                }

                return (File[]) list.toArray(new File[list.size()]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return null;
    }

    public static final boolean hasImage() {

        Transferable clip = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);

        return (clip == null || !clip.isDataFlavorSupported(DataFlavor.imageFlavor)) ? false
                : true;
    }

    /**
     * Returns the clipboard image, or null when none is offered or the read throws.
     */
    public final Image getImage() {

        Image image;

        Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);

        boolean exists = hasImage();

        if (exists) {
            try {
                image = (Image) contents.getTransferData(DataFlavor.imageFlavor);
            } catch (Exception ignore) {
                image = null;
            }

            return image;
        }

        return null;
    }

    /**
     * Replaces the clipboard content with plain text and makes this object the owner.
     */
    public final void setText(String text) {
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
                new StringSelection(text), this);
    }

    /**
     * A null rectangle copies nothing. A non-empty one is passed on as x, y, right edge and bottom
     * edge, so (10, 20, 30, 40) becomes the call (10, 20, 40, 60). Otherwise the whole destW by
     * destH area from the origin is copied.
     */
    public final void copyPainter(Painter painter, int destW, int destH, Rectangle first) {

        if (first == null) {
            return;
        } else if (SwingHelper.isNonEmpty(first)) {
            copyPainter(painter, first.x, first.y, first.x + first.width, first.y
                    + first.height);
        } else {
            copyPainter(painter, destW, destH);
        }
    }

    /**
     * Same as the five-argument form with the origin at 0, 0.
     */
    public final void copyPainter(Painter painter, int destW, int destH) {
        copyPainter(painter, 0, 0, destW, destH);
    }

    public final void copyPainter(Painter painter, int destX, int destY, int destW, int destH) {
        copyTransferable(new ImageTransferable(painter, destX, destY, destW, destH));
    }

    /*
     * @see com.mitetec.ClipboardCopier#copyTransferable(com.mitetec.ImageTransferable)
     */
    public final void copyImage(Image image, int destX, int destY, int destW, int destH) {
        copyTransferable(new ImageTransferable(image, destX, destY, destW, destH));
    }

    /**
     * The clipboard is set first, so the panels refreshed afterwards read the new content.
     */
    public final void copyTransferable(ImageTransferable transferable) {

        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

        clipboard.setContents(transferable, this);

        int j, i;

        // let every open picture panel pick up the new clipboard contents
        for (i = 0; i < WorkspaceController.getInstance().getTabbedPaneCount(); i++) {

            // Visits tab j of tabbed pane i, and counts are re-read from the controller on each
            // pass; tabs whose content is not a PicturePanel are skipped.
            for (j = 0; j < WorkspaceController.getInstance().getTabCount2(i); j++) {

                FileObject2 panel = WorkspaceController.getInstance().getTabComponent(i, j).content;

                if (panel instanceof PicturePanel) {
                    ((PicturePanel) panel).onLoad();
                }
            }
        }
    }

    /**
     * Copies the image with its origin at 0, 0.
     */
    public final void copyImage(Image image, int destW, int destH) {
        copyImage(image, 0, 0, destW, destH);
    }

    /**
     * Places the given files on the clipboard as a file list owned by this object.
     */
    public final void copyFiles(File[] files) {

        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

        clipboard.setContents(new FileListTransferable(files), this);
    }

    /**
     * Nothing is done when ownership passes to another clipboard user.
     */
    public final void lostOwnership(Clipboard clipboard, Transferable transferable) {
    }
}
