package com.mitetec;

import java.awt.Rectangle;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Sends a picture (or the selected part of it) by e-mail: the picture is saved
 * as a PNG file in the temporary folder and attached to a new e-mail panel.
 */
public final class PictureInserter {

	/**
	 * @param workspace the application
	 * @param picture the component showing the picture
	 * @param width the width of the whole picture
	 * @param height the height of the whole picture
	 * @param selection the selected area, or an empty rectangle for the whole picture
	 */
	public final void insertPicture(WorkspaceController workspace, Painter picture, int width, int height, Rectangle selection) {
		try {
			final File file = new File(PathResolver.tempNameFor("picture.png"));
			file.getParentFile().mkdirs();
			ImageIO.write(new ImageTransferable(picture, width, height, selection).getImage(), "PNG", file);
			EmailSenderPanel.open(workspace, new ItemSelection[] {
					new ItemSelection(workspace.currentProject, workspace.currentProject.fileSystem.fromPath(file.getPath())) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
