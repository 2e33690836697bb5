/*
 * Panel with one bold button labelled with the platform's root path; clicking it lists the current
 * project's drives in a checkable dialog. When the dialog returns index 1 with at least one
 * checked item, copies of the chosen drives' file entries go into one ItemsEvent. That event is
 * delivered to every registered Acceptor in registration order.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

public final class RootSelectorPanel extends JPanel {
	private final List listeners = new ArrayList();
	private final AbstractButton rootButton = new HoverBorderButton();
	private CheckableListPanel selection;

	/**
	 * Creates and initializes instance. Prepares layout.
	 */
	public RootSelectorPanel() {
		new CheckableListPanel();
		setLayout(new BorderLayout());
		add(rootButton, BorderLayout.CENTER);
		rootButton.setText(PlatformInfo.isWindows ? "C:\\" : "/");
		rootButton.setFont(rootButton.getFont().deriveFont(Font.BOLD));
		rootButton.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent e) {
				final List items = new ArrayList();
				final FileSystemDrive[] drives = WorkspaceController.getInstance().currentProject.getDrives();
				for (int i = 0; i < drives.length; i++) {
					// On Windows only floppy, local, removable and isDDrive drives are offered; on
					// other platforms every drive is.
					if ((PlatformInfo.isWindows && (drives[i].isFloppy() || drives[i].isLocalDisk() || drives[i].isRemovable() || drives[i].isDDrive())) || !PlatformInfo.isWindows) {
						items.add(SwingHelper.createResourceItem(drives[i].toString(), null, drives[i], false));
					}
				}
				DialogResult result;
				// Only result index 1 counts as acceptance; any other index, or an empty
				// selection, sends no event.
				if ((result = WorkspaceController.getInstance().showDialog(new CheckableListPanel(), Messages2.getString("choice..."), new Object[]{"", items}, 0, 5, 1)).index == 1) {
					final List files = (List) result.value;
					if (files.size() > 0) {
						final FileEntry2[] drv = new FileEntry2[files.size()];
						for (int i = 0; i < files.size(); i++) {
							// Each chosen item is a LabeledCheckPanel whose value is the drive;
							// its file is cloned before being passed on.
							drv[i] = (FileEntry2) ((FileSystemDrive) ((LabeledCheckPanel) files.get(i)).value).file.clone();
						}
						final ItemsEvent event = new ItemsEvent(RootSelectorPanel.this, WorkspaceController.getInstance().currentProject, drv);
						for (int i = 0; i < listeners.size(); i++) {
							((Acceptor) listeners.get(i)).accept(event);
						}
					}
				}
			}
		});
	}

	/**
	 * Registers provided listener.
	 *
	 * @param l listener
	 */
	public final void addListener(final Acceptor l) {
		// Duplicates are kept, so a listener added twice is notified twice and removeListener
		// removes one occurrence.
		listeners.add(l);
	}

	/**
	 * Deregisters provided listener.
	 *
	 * @param l listener
	 */
	public final void removeListener(final Acceptor l) {
		listeners.remove(l);
	}
}
