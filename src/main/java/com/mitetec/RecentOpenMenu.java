package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The File > Recent open menu: the files last opened, each opened again
 * with the program the system associates with it.
 */
public final class RecentOpenMenu extends RecentFilesMenu {

	public RecentOpenMenu(WorkspaceController workspace) {
		super(workspace);
	}

	public final String[] getMenuPath() {
		return new String[] { "File", "RecentOpen" };
	}

	public final String getStoreFile() {
		return new StringBuffer(String.valueOf(AppPaths.configDirectory)).append("recent_open").append(".MiteTec.config.mitetec").toString();
	}

	public final ActionListener createListener() {
		return new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				try {
					new ProcessLauncher().start(event.getActionCommand(), null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	}

	public final String formatLabel(String path) {
		return path;
	}
}
