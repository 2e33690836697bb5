package com.mitetec;

/**
 * A panel or page whose selected files can be handed to another panel.
 */
public interface ItemSource {

	/** The selected files, grouped by the file panel they come from. */
	ItemSelection[] getSelectedItems();

	void clearSelection();
}
