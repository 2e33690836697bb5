package com.mitetec;

import java.awt.image.BufferedImage;

/**
 * Resize tool menu of the picture editor: ResizeCustomMenu scales the edited
 * picture to the size of the item ("640x480"), ResizeMenu asks for the size in
 * the resize dialog (PictureResizePanel) first.
 */
public final class PictureResizeAction extends DefaultFlagBase {

	public final void register(WorkspaceController workspace, MenuManager manager, String menuName, String size, Object target) throws Exception {
		final ComponentHost host = (ComponentHost) ((PageHost) target).getValue(ComponentHost.class.getName());
		final BufferedImage image = host.pickerPanel.canvas.image;
		if (image == null) {
			return;
		}
		final SourceLocation picture = new SourceLocation(image.getWidth(), image.getHeight(),
				host.pickerPanel.context.document.fileSystem.getDisplayName(host.pickerPanel.context.path));
		if (size != null) {
			picture.line = Integer.parseInt(size.substring(0, size.indexOf('x')));
			picture.column = Integer.parseInt(size.substring(size.indexOf('x') + 1));
		} else if (workspace.showDialog(new PictureResizePanel(), Messages2.getString("picture.resize"), picture, 0, 5).index != 1) {
			return;
		}
		if (picture.line > 0 && picture.column > 0) {
			host.pickerPanel.setImage(ImageUtils.scaleImage(image, picture.line, picture.column));
		}
	}

	public final void updateMenuText(WorkspaceController workspace, MenuManager manager, String menuName, Object target) throws Exception {
	}
}
