package com.mitetec;

import java.io.File;

import javax.imageio.ImageIO;

/**
 * Static actions on images and on the main and picture list panels.
 */
public final class ImageActions
{
    /**
     * Decodes the image of a maximizable image panel and hands it, with its size,
     * to a new {@link ClipboardCopier}.
     *
     * @param panel the maximized image panel
     * @throws Exception if the panel contents cannot be accessed
     */
    public static final void showImage(MaximizablePanel panel) throws Exception
    {
        var icon = ImageUtils.decodeResource(
                panel.image.project, panel.image.name);
        // With a null observer, getWidth and getHeight return -1 while the size is not yet known.
        var image = icon.getCurrentImage();
        new ClipboardCopier().copyImage(image,
                image.getWidth(null), image.getHeight(null));
    }

    /**
     * Hands the table of the connection panel, its row range and its column selection
     * to a new {@link ClipboardCopier}.
     *
     * @param context the page host providing access to the connection panel
     * @throws Exception if the panel cannot be located
     */
    public static final void showConnectionDetails(PageHost context) throws Exception
    {
        // Cache the lookup on the first call
        Class mainPanelCls = componentHostClass;
        // The class is looked up once and shared with removeSelectedItem. A missing class surfaces
        // as NoClassDefFoundError. Panels are fetched from PageHost under their fully qualified
        // class name.
        if (mainPanelCls == null)
        {
            try { mainPanelCls = Class.forName("com.mitetec.ComponentHost"); }
            catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
            componentHostClass = mainPanelCls;
        }
        var mainPanel = (ComponentHost)
                context.getValue(mainPanelCls.getName());
        // Passes the full canvas image size together with the canvas's current selection.
        new ClipboardCopier().copyPainter(
                mainPanel.pickerPanel.canvas,
                mainPanel.pickerPanel.canvas.image.getWidth(),
                mainPanel.pickerPanel.canvas.image.getHeight(),
                mainPanel.pickerPanel.canvas.selection.getSelection());
    }

    /**
     * Reads an image through a {@link ClipboardCopier}; if there is one, saves it as a PNG
     * file under the path resolved for "paste.png" and passes the matching file entry
     * to the supplied action.
     *
     * @param action  the callback to invoke with the saved file as the selection
     * @throws Exception if image writing or panel access fails
     */
    public static final void savePastedImage(SelectionAction2 action) throws Exception
    {
        final var rawImage = new ClipboardCopier().getImage();
        // Without an image this does nothing: no file is written and action is not called.
        if (rawImage != null)
        {
            // Save as PNG
            var filePath = PathResolver.tempNameFor("paste.png");
            ImageIO.write(ImageUtils.toBufferedImage(rawImage), "PNG", new File(filePath));
            // Open the saved file
            action.apply(WorkspaceController.getInstance().currentProject,
                    new FileEntry2[]
                    {
                        WorkspaceController.getInstance().currentProject.
                            fileSystem.fromPath(filePath)
                    });
        }
    }

    /**
     * Looks up the entry selected in the main panel's list by name in the picture list
     * panel; if found, refreshes that item and the list panel's selection.
     *
     * @param context  the page host providing access to the component panels
     */
    public static final void removeSelectedItem(PageHost context)
    {
        // Cache the lookup on the first call
        Class mainPanelCls = componentHostClass;
        if (mainPanelCls == null)
        {
            try { mainPanelCls = Class.forName("com.mitetec.ComponentHost"); }
            catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
            componentHostClass = mainPanelCls;
        }
        var mainPanel = (ComponentHost)
                context.getValue(mainPanelCls.getName());
        // Cache the picture list panel lookup
        Class pictureListCls = pictureListPanelClass;
        if (pictureListCls == null)
        {
            try { pictureListCls = Class.forName("com.mitetec.PictureListPanel"); }
            catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
            pictureListPanelClass = pictureListCls;
        }
        var pictureListPanel = (PictureListPanel)
                context.getValue(pictureListCls.getName());
        // Find the selected entry by name in the list model
        final var selectedEntry = mainPanel.gridModel.table.getSelectedCell().image;
        // Entries are matched by name only, and the index found is the one used. When it is -1,
        // neither panel is refreshed.
        var itemIndex = pictureListPanel.indexOfName(selectedEntry.getName());
        if (itemIndex > -1)
        {
            // Refresh both panels
            pictureListPanel.getItemAt(itemIndex).refreshPath();
            mainPanel.gridModel.refresh();
        }
    }

    /** Cached class of the main panel. */
    public static Class componentHostClass = null;

    /** Cached class of the picture list panel. */
    public static Class pictureListPanelClass = null;
}
