package com.mitetec;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/**
 * Files dragged from a file panel: the panel and its entries.
 */
public final class ElementTransferable implements Transferable {
	private static final DataFlavor FLAVOR = new DataFlavor(ElementTransferable.class, "MiteTec files");

	public final DataFlavor[] flavors = new DataFlavor[] { FLAVOR };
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
		return FLAVOR.equals(flavor);
	}

	public final Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		return this;
	}
}
