/*
 * Hosts one backup page and a left-aligned toolbar with a single button that starts a
 * BackupCreator on the path the page currently shows. The page is registered before the button is
 * built, because the click handler, createContext and updateTitle all look it up through the
 * host's value lookup. createContext passes the lazy element holder to the page's load method, and
 * updateTitle copies the page's title into the host.
 */
package com.mitetec;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

public final class BackupPanel extends PageHost implements ComponentSource {
	private final JPanel panel = SwingHelper.createTransparentPanel();

	public BackupPanel(WorkspaceController app, Object tabName, String directory) throws Exception {
		super(app, tabName, directory);
		super.setPages(new ContentPanel[] { new BackupPanel2()}, 0);

		AbstractButton backup = SwingHelper.styleAsToolButton(new HoverBorderButton());

		backup.setOpaque(true);
		backup.setIcon(CachedImage.loadImage("panels/backup/backup3.png").icon);
		backup.setToolTipText(Messages2.getString("menu.create.backup"));
		SwingHelper.styleAsToolButton(backup);
		backup.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				// The page is looked up on each click, so the backup uses whatever path the page
				// shows when the button is pressed.
				new BackupCreator(app, ((BackupPanel2) getValue(BackupPanel2.class.getName())).currentPath, WorkspaceController.mainPanelRegistry);
			}
		});
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.setBorder(null);
		panel.add(backup);
	}

	public final JComponent createComponent() {
		return panel;
	}

	public final FlagHolder createContext(LazyElementHolder x) throws Exception {
		((BackupPanel2) getValue(BackupPanel2.class.getName())).load(x);

		return new FlagHolder(true);
	}

	public final void onSuspend() {
	}

	public final void updateTitle() {
		BackupPanel2 backup;

		// If no page is found, the title is left unchanged.
		if ((backup = (BackupPanel2) getValueFor(BackupPanel2.class)) != null) {
			super.setTextNow(backup.getTitle());
		}
	}

	public final String getTypeKey() {
		return "backup";
	}

	public final Icon getIcon() {
		return CachedImage.loadImage("/panels/fm/fileicons/backup.png").icon;
	}

	public final void onRelease() {
	}
}
