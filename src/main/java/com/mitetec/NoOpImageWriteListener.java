/*
 * Image-writing progress listener whose every callback does nothing.
 */
package com.mitetec;

import javax.imageio.ImageWriter;
import javax.imageio.event.IIOWriteProgressListener;

public class NoOpImageWriteListener implements IIOWriteProgressListener
{
	public PngImageWriter owner;

	/**
	 * The argument is ignored, so the public owner field stays null unless set directly.
	 */
	public NoOpImageWriteListener(PngImageWriter owner)
	{
	}

	@Override
	public final void thumbnailStarted(ImageWriter source, int imageIndex, int thumbnailIndex) {}

	/**
	 * The only callback not final, so a subclass can override just this one to follow progress.
	 */
	@Override
	public void imageProgress(ImageWriter source, float percentageDone) {}

	@Override
	public final void thumbnailProgress(ImageWriter source, float percentageDone) {}

	@Override
	public final void imageComplete(ImageWriter source) {}

	@Override
	public final void thumbnailComplete(ImageWriter source) {}

	@Override
	public final void imageStarted(ImageWriter source, int imageIndex) {}

	@Override
	public final void writeAborted(ImageWriter source) {}
}
