package com.mitetec;

import java.awt.Font;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * A row of the bookmark bar of a file panel: the name of a saved file list, its
 * files as buttons that go to them, and a button that hides the row. Files
 * dropped on the row are added to the list and the list is saved.
 */
public final class DroppableComponent extends JPanel {
	public final String name;
	private final ProjectFileListPanel owner;

	public DroppableComponent(ProjectFileListPanel owner, String name) {
		this.owner = owner;
		this.name = name;
		setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
		HoverBorderButton closeButton = new HoverBorderButton();
		closeButton.setIcon(CachedImage.loadImage("clear.png").icon);
		closeButton.setToolTipText(Messages2.getString("menu.clear"));
		closeButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				DroppableComponent.this.owner.removeFileRow(DroppableComponent.this);
			}
		});
		add(closeButton);
		FieldLabel title = new FieldLabel(name + ":");
		title.setFont(title.getFont().deriveFont(Font.BOLD));
		add(title);
	}

	public final int getRowHeight() {
		return getPreferredSize().height;
	}

	/**
	 * Adds a button for the file with the given path unless the row has one;
	 * folders (readable entries) are shown in bold.
	 */
	public final void updateRow(FileManagerPanel source, String path, String fileName, String displayName,
			boolean readable) {
		for (int i = 0; i < getComponentCount(); i++) {
			if (getComponent(i) instanceof ActionLabel && ((ActionLabel) getComponent(i)).key.equals(path)) {
				return;
			}
		}
		ActionLabel label = new ActionLabel(path, fileName, displayName, readable);
		label.addActionListener(owner.createOpenAction(path));
		add(label);
	}

	/** Saves the files of the row as its list; the rows of this list in all file panels are reloaded. */
	public final void rebuild() {
		owner.saveFiles(this, name);
	}

}
