/*
 * Holds File objects in itself, as a Vector, and hands itself over as the data for the Java
 * file-list flavor, the only flavor it offers for a transfer.
 */
package com.mitetec;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

public final class FileListTransferable extends Vector implements Transferable {

    private DataFlavor flavors[];

    public final synchronized Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        // Returns this vector itself, so the receiver sees the same list of File elements; any
        // other flavor throws.
        if (flavor.equals(DataFlavor.javaFileListFlavor)) return this;
        else throw new UnsupportedFlavorException(flavor);
    }

    public final synchronized DataFlavor[] getTransferDataFlavors() {
        return flavors;
    }

    public final boolean isDataFlavorSupported(DataFlavor flavor) {
        boolean supported = false;
        supported = supported | flavor.equals(DataFlavor.javaFileListFlavor);

        return supported;
    }

    public FileListTransferable() {
        // Passing null leaves the list empty; otherwise the files are added in array order.
        this(null);
    }

    public FileListTransferable(File files[]) {
        flavors = (new DataFlavor[]{DataFlavor.javaFileListFlavor});
        if (files != null) {
            for (int i = 0; i < files.length; i++) addElement(files[i]);

        }
    }
}
