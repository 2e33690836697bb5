package com.mitetec;

public final class ValueHolder3 extends LocalFileEntry {
    public ItemInfo content = null;
    /** The text the entry is shown with in a virtual folder (also set as its name). */
    public String label = null;

    public ValueHolder3() {
	// a remote entry of a virtual folder has no local file: an empty path, of no size and no date
	super(new java.io.File(""));
    }

    public final ItemInfo getContent() {
	return content;
    }

    public final void setContent(ItemInfo value) {
	content = value;
    }

    public final String getLabel() {
	// Returns the entry's name, not the label field. The two match only when the label was also
	// set as the name.
	return getName();
    }

}
