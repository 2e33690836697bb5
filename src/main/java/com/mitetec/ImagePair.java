/*
 * Pairs an Image with a FileEntryInfo; both are fixed at construction and readable through public
 * final fields or getters.
 */
package com.mitetec;

import java.awt.Image;

public final class ImagePair {
	public final Image image;
	public final FileEntryInfo iconSource;

	public ImagePair(Image image, FileEntryInfo iconSource) {
		this.image = image;
		this.iconSource = iconSource;
	}

	public final Image getImage() {
		return image;
	}

	public final FileEntryInfo getIconSource() {
		return iconSource;
	}
}
