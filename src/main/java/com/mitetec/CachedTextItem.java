package com.mitetec;

/** This class represents base for cached editable items. */
public abstract class CachedTextItem implements Lifecycle, Comparable {

	public static final byte DEFAULT_CODE = -2;

	/** Text cached on demand. */
	public String cachedText = null;
	
	/** Returns the cached text of this item. */
	public final String toString() {
		return getText();
	}
	
	/**
	 * The text is computed once and kept until setText or invalidate. A null result from
	 * computeText is recomputed on every call.
	 */
	public final String getText() {
		if (cachedText == null) {
			cachedText = computeText();
		}
		return cachedText;
	}

	/** Sets the pre-prepared string for this object. */
	public final void setText(final String text) {
		cachedText = text;
	}

	/** Releases heavy elements and clears the cached text. */
	public final void invalidate() {
		release();
		cachedText = null;
	}

	public final void dispose() {
		invalidate();
	}

	/** Constructor. */
	public CachedTextItem() {}

	/** Computes the text for this item. */
	public abstract String computeText();

	/** Called when the item heavy elements should be released.  */
	public abstract void release();

	public abstract void apply(final FileEntry2 parent);

	/** Invoked when this item is being disposed. */
	public final void finalize() throws Throwable {
		super.finalize();
		// release runs here even if invalidate already ran, so release must tolerate being called
		// more than once.
		invalidate();
	}

	public abstract int compareTo(Object obj);
}
