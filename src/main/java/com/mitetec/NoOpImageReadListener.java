/*
 * Implements every javax.imageio read-progress callback as an empty method, so it can be attached
 * to an ImageReader without reacting to any event.
 */
package com.mitetec;

import javax.imageio.ImageReader;
import javax.imageio.event.IIOReadProgressListener;

public class NoOpImageReadListener implements IIOReadProgressListener {
    /**
     * Set only by the constructor; no callback here reads it.
     */
    public ImageFile owner;
    public void imageComplete(ImageReader source) {
    }

    public void imageProgress(ImageReader source, float percentageDone) {
    }

    public void imageStarted(ImageReader source, int imageIndex) {
    }

    public void sequenceComplete(ImageReader source) {
    }

    public void sequenceStarted(ImageReader source, int minIndex) {
    }

    public void thumbnailComplete(ImageReader source) {
    }

    public void thumbnailProgress(ImageReader source, float percentageDone) {
    }

    public void thumbnailStarted(ImageReader source, int imageIndex, int thumbnailIndex) {
    }

    public void readAborted(ImageReader reader) {
    }

    public NoOpImageReadListener(ImageFile owner) {
        super();
        this.owner = owner;
    }
}
