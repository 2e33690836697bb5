package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/**
 * Drive button of a local file panel: shows the drive of the current folder
 * and drops down the list of drives; the chosen drive is opened in the panel.
 */
public final class DriveMenuButton implements Lifecycle {

	public final AbstractButton button;
	private final PopupMenu menu = new PopupMenu();
	private final FileManagerPanel panel;

	public DriveMenuButton(WorkspaceController controller, FileManagerPanel panel) {
		this.panel = panel;
		button = panel.createToolButton();
		button.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				update(DriveMenuButton.this.panel, true);
				if (menu.getComponentCount() > 0) {
					SwingHelper.refreshPopupMenu(menu);
					menu.show(button, 0, button.getHeight());
				}
			}
		});
	}

	/** Shows the drive that holds the path. */
	public final void setPath(String path) {
		button.setToolTipText(path);
		String text = "";
		int longest = -1;
		FileSystemDrive[] drives = panel.fileSystem.getDriveList().getRoots();
		for (int i = 0; i < drives.length; i++) {
			String root = panel.fileSystem.getPathString(drives[i].file);
			if (path.startsWith(root) && root.length() > longest) {
				longest = root.length();
				text = drives[i].getDriveLetter();
			}
		}
		button.setText(text);
	}

	/** Fills the menu with the drives of the panel, read again when asked to. */
	public final void update(final FileManagerPanel panel, boolean reread) {
		FileSystemDrive[] drives = reread ? panel.getDrives() : panel.fileSystem.getDriveList().getRoots();
		menu.removeAll();
		for (int i = 0; i < drives.length; i++) {
			final FileSystemDrive drive = drives[i];
			menu.add(new IconMenuItem(drive.toString(), null, new ActionListener() {
				public final void actionPerformed(ActionEvent event) {
					panel.openDrive(drive);
				}
			}));
		}
	}

	public final void dispose() {
		menu.removeAll();
	}
}
