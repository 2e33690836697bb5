/*
 * Maps a menu command parameter to an image transform and runs it on the current canvas image
 * through foxtrot's Worker.post. Afterwards it realigns the canvas selection to the transformed
 * image. register takes the ComponentHost out of the PageHost data and picks the filter with
 * findFilter. It brackets the task between registerPanel and unregisterPanel.
 */
package com.mitetec;

import foxtrot.Task;
import foxtrot.Worker;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * Runs an image transform filter chosen by command name
 */
public final class FilterCommand extends DefaultFlagBase {

    /**
     * Does nothing, so the menu text stays as it was built.
     */
    public final void updateMenuText(final WorkspaceController context, final MenuManager menu, final String id,
                                     final Object data) throws Exception {
    }

    public final void register(final WorkspaceController context,
                               final MenuManager menu,
                               final String id,
                               final String param,
                               final Object data) throws Exception {
        // The data argument must be a PageHost. Any other type throws ClassCastException before
        // the panel is registered.
        final PageHost host = (PageHost) data;

        final ComponentHost host2 = (ComponentHost) host.getValue(ComponentHost.class.getName());

        // An unrecognised parameter gives null, and the command returns without registering the
        // panel or touching the image.
        final ImageFilter3 filter = findFilter(host2.pickerPanel.canvas, param);
        if (filter == null) {
            return;
        }

        // The unregisterPanel call in the finally block pairs with this one, so the registration
        // is undone even when the task throws.
        context.registerPanel(this, host);
        try {
            Worker.post(new Task() {
                private final ComponentHost capturedHost = host2;
                private final ImageFilter3 capturedFilter = filter;

                public final Object run() throws Exception {
                    ImageHolder animatedImage = capturedHost.pickerPanel.canvas;

                    // The runner gets the canvas holder, the chosen filter and the result of
                    // ImageUtils.cloneImage on the current canvas image.
                    FilterRunner filterRunner = new FilterRunner(animatedImage, capturedFilter,
                            ImageUtils.cloneImage(capturedHost.pickerPanel.canvas.image));

                    // Crop runs in mode 2 and every other filter in mode 1. What each mode means
                    // is decided inside FilterRunner.
                    if (capturedFilter instanceof CropFilter) {
                        filterRunner.setMode(2);
                    } else {
                        filterRunner.setMode(1);
                    }

                    BufferedImage newImage = filterRunner.run();

                    // A null result skips the selection update and leaves the selection as it was.
                    if (newImage != null) {
                        // adjust selection after finished
                        if (SwingHelper.isNonEmpty(animatedImage.selection.getSelection())) {
                            if (capturedFilter instanceof CropFilter) {
                                // After a crop the image starts at the crop area, so the selection
                                // moves to the origin with the area's size. For example, a 40x30
                                // area at (10,10) gives the selection (0,0,40,30).
                                animatedImage.selection.setSelection(new Rectangle(0, 0,
                                        ((CropFilter) capturedFilter).area.width,
                                        ((CropFilter) capturedFilter).area.height));
                            } else if (capturedFilter instanceof Rotate90Transform ||
                                    capturedFilter instanceof Rotate270Transform ||
                                    capturedFilter instanceof DiagonalTransform ||
                                    capturedFilter instanceof AntidiagonalFilter) {
                                // actualize selection for filters changed size
                                final Rectangle sro = animatedImage.selection.getSelection();
                                // The origin is kept and the size comes from the runner. For
                                // example, a selection at (5,5) with runner size 30x40 becomes
                                // (5,5,30,40). Rotate180 and the horizontal and vertical flips
                                // leave the selection untouched.
                                animatedImage.selection.setSelection(new Rectangle(sro.x, sro.y, filterRunner.width, filterRunner.height));
                            }
                        }
                    }

                    return null;
                }
            });
        }
        finally {
            context.unregisterPanel(this, host);
        }
    }

    /**
     * Matches the command case-insensitively against eight names. Only "crop" reads animatedImage,
     * building the CropFilter from its current selection. Any other text returns null, and a null
     * command throws NullPointerException.
     */
    public final ImageFilter3 findFilter(final ImageHolder animatedImage, final String command) {

        if (command.equalsIgnoreCase("horizontal")) {
            return new HorizontalFlipFilter();
        } else if (command.equalsIgnoreCase("vertical")) {
            return new VerticalFilter();
        } else if (command.equalsIgnoreCase("rotate90")) {
            return new Rotate90Transform();
        } else if (command.equalsIgnoreCase("rotate270")) {
            return new Rotate270Transform();
        } else if (command.equalsIgnoreCase("rotate180")) {
            return new Rotate180Filter();
        } else if (command.equalsIgnoreCase("diagonal")) {
            return new DiagonalTransform();
        } else if (command.equalsIgnoreCase("AntiDiagonal")) {
            return new AntidiagonalFilter();
        } else if (command.equalsIgnoreCase("crop")) {
            return new CropFilter(animatedImage.selection.getSelection());
        }

        return null;
    }
}
