package com.mitetec;

/**
 * The entries of a directory listing, as a file system returns them: the
 * entries in use are items[size] .. items[items.length - 1] (count of them),
 * lastIndex is the new capacity when the buffer had to grow (-1 otherwise),
 * dataBuffer holds the figures of the listing.
 */
public final class SampleBuffer {
	public FileEntry2[] items = new FileEntry2[0];
	public int size = 0;
	public int count = 0;
	public int lastIndex = -1;
	public FileStats dataBuffer = null;

	/**
	 * Grows the buffer to the given capacity; the new slots get new entries of the given class.
	 */
	public final void fill(Class entryClass, int capacity) {
		FileEntry2[] grown = new FileEntry2[capacity];
		int kept = Math.min(items.length, capacity);
		System.arraycopy(items, 0, grown, 0, kept);
		try {
			for (int i = kept; i < capacity; i++) {
				grown[i] = (FileEntry2) entryClass.newInstance();
			}
		} catch (Exception e) {
			throw new InstantiationError(e.getMessage());
		}
		items = grown;
	}
}
