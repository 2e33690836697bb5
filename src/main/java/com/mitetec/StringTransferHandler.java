package com.mitetec;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Handles drop to/from string components.
 */
public abstract class StringTransferHandler extends TransferHandler {
	/**
	 * Returns exported text.
	 *
	 * @param c component
	 *
	 * @return string
	 */
	public abstract String exportText(final JComponent c);

	/**
	 * Sets imported text.
	 *
	 * @param c component
	 * @param s string
	 */
	public abstract void importText(final JComponent c, final String s);

	/**
	 * Sets enabled state.
	 *
	 * @param comp component
	 * @param _enabled true if enabled
	 */
	@SuppressWarnings("all")
	public abstract void setEnabledState(final JComponent comp, final boolean _enabled);

	/**
	 * Creates transferable.
	 *
	 * @param c component
	 *
	 * @return transferable
	 */
	public final Transferable createTransferable(final JComponent c) {
		// The exported text is wrapped in a StringSelection, so the transfer offers it as a
		// string.
		return new StringSelection(exportText(c));
	}

	/**
	 * Returns available actions.
	 *
	 * @param c component
	 *
	 * @return actions mask
	 */
	public final int getSourceActions(final JComponent c) {
		// Move is offered as well as copy, but exportDone does nothing, so the source text is left
		// in place after a move.
		return COPY_OR_MOVE;
	}

	/**
	 * Accepts a dropped string.
	 *
	 * @param c component
	 * @param t transferable
	 *
	 * @return true if accepted
	 */
	@SuppressWarnings("boxing")
	public final boolean importData(final JComponent c, final Transferable t) {
		// Data is read only when a string flavor is offered.
		if (canImport(c, t.getTransferDataFlavors())) {
			try {
				// A flavor or I/O failure while reading makes this return false instead of
				// throwing.
				importText(c, (String) t.getTransferData(DataFlavor.stringFlavor));
				return true;
			} catch (UnsupportedFlavorException | IOException e) {
			}
		}
		return false;
	}

	/**
	 * Called after export; does nothing.
	 *
	 * @param c component
	 * @param data transferable
	 * @param action action
	 */
	public final void exportDone(final JComponent c, final Transferable data, final int action) {
	}

	/**
	 * Checks whether a string flavor is offered.
	 *
	 * @param c component
	 * @param flavors flavors
	 *
	 * @return true if support exists
	 */
	public final boolean canImport(final JComponent c, final DataFlavor[] flavors) {
		// The flavors array must not be null, or the loop throws NullPointerException.
		for (int i = 0; i < flavors.length; i++) {
			if (DataFlavor.stringFlavor.equals(flavors[i])) {
				return true;
			}
		}
		return false;
	}
}
