package com.mitetec;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Status bar at the top right of the main window: the title of the active
 * panel and the spinner that turns while the active panel is loading.
 */
public final class StatusBar extends JPanel {
	private final JLabel titleLabel = new JLabel();

	public StatusBar(WorkspaceController workspace) {
		super.setLayout(new BorderLayout());
		super.setOpaque(false);
		LoadingSpinner spinner = workspace.getActionRegistry();
		ThreadHandle handle = new ThreadHandle().init(null, spinner);
		spinner.attach(workspace, handle);
		handle.thread.start();
		handle.pause();
		add(titleLabel, BorderLayout.CENTER);
		add(spinner, BorderLayout.EAST);
	}

	/**
	 * Shows the title of the active panel of the workspace.
	 *
	 * @param workspace the workspace
	 */
	public final void update(WorkspaceController workspace) {
		FileObject2 panel = workspace.getActivePanel();
		titleLabel.setText(panel == null ? null : panel.text);
		titleLabel.setToolTipText(panel == null ? null : panel.text);
	}
}
