package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;

/**
 * Undo history of the picture editor: each state of the edited picture is kept as
 * a temporary PNG file of the local file system; its button puts the previous
 * state back into the editor.
 */
public final class PictureViewerPanel implements Lifecycle {
	private PageHost document;
	private WorkspaceController workspace;
	private final List history = new ArrayList();

	/** The undo button of the editor's toolbar. */
	public final AbstractButton viewComponent = new HoverBorderButton();

	public PictureViewerPanel(PageHost document, WorkspaceController workspace) {
		this.document = document;
		this.workspace = workspace;
		viewComponent.setIcon(CachedImage.loadImage("arrow.left.png").icon);
		viewComponent.setToolTipText(Messages2.getString("picture.undo"));
		viewComponent.setEnabled(false);
		viewComponent.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				try {
					undo();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	/** The file system the states are written to. */
	public final FileAccess getStore() {
		return workspace.currentProject.fileSystem;
	}

	/** Adds a written state of the picture to the history. */
	public final void record(FileEntry2 file) {
		history.add(file);
		viewComponent.setEnabled(history.size() > 1);
	}

	public final void clearHistory() {
		history.clear();
		viewComponent.setEnabled(false);
	}

	private void undo() throws Exception {
		if (history.size() < 2) {
			return;
		}
		history.remove(history.size() - 1);
		FileEntry2 previous = (FileEntry2) history.get(history.size() - 1);
		AbstractPlugin plugin = getStore().createStreamFactory();
		try {
			InputStream in = getStore().openInputStream(previous, plugin);
			try {
				ComponentHost host = (ComponentHost) document.getValue(ComponentHost.class.getName());
				host.pickerPanel.canvas.setImage(ImageIO.read(in));
			} finally {
				in.close();
			}
		} finally {
			plugin.close();
		}
		viewComponent.setEnabled(history.size() > 1);
	}

	public final void dispose() {
		history.clear();
		document = null;
		workspace = null;
	}
}
