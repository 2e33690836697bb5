package com.mitetec;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Files dragged from a file panel: the panel and its entries; to other
 * applications the local ones as a list of files.
 */
public final class ElementTransferable implements Transferable {
	private static final DataFlavor FLAVOR = new DataFlavor(ElementTransferable.class, "MiteTec files");

	public final DataFlavor[] flavors = new DataFlavor[] { FLAVOR, DataFlavor.javaFileListFlavor };
	public final FileManagerPanel source;
	public final FileEntry2[] files;

	public ElementTransferable(FileManagerPanel source, FileEntry2[] files) {
		this.source = source;
		this.files = files;
	}

	public final DataFlavor[] getTransferDataFlavors() {
		return flavors;
	}

	public final boolean isDataFlavorSupported(DataFlavor flavor) {
		return FLAVOR.equals(flavor) || DataFlavor.javaFileListFlavor.equals(flavor);
	}

	public final Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		if (DataFlavor.javaFileListFlavor.equals(flavor)) {
			List list = new ArrayList();
			for (int i = 0; i < files.length; i++) {
				if (files[i].getValue() instanceof File) {
					list.add(files[i].getValue());
				}
			}
			return list;
		}
		return this;
	}
}
