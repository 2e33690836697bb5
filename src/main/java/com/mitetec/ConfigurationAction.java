package com.mitetec;

import java.awt.Dimension;

import javax.swing.SwingUtilities;

import org.dom4j.Document;

/**
 * Configuration > Program configuration: the tree of the preference pages
 * (skin, language and date format, GUI details, file panel colours, lists).
 * On OK the preferences file is written and applied to the running program.
 */
public final class ConfigurationAction extends DefaultFlagBase {

	public final void register(final WorkspaceController workspace, final MenuManager manager, final String menuName, final String commandName, final Object target) throws Exception {
		final ConfigWindowLauncher launcher = new ConfigWindowLauncher(AppPaths.mainConfig);
		try {
			final DialogResult result = launcher.open(workspace, AppConfig.defaults, 0, new Dimension(-1, -1));
			if (result.index == 1 && result.value != null) {
				XmlUtils.writeDocument((Document) result.value, AppPaths.mainConfig);
				new ConfigLoader(AppPaths.mainConfig).applyAll();
				SwingUtilities.updateComponentTreeUI(workspace.frame);
				workspace.frame.repaint();
			}
		} finally {
			Disposer.disposeAll(launcher);
		}
	}

	public final void updateMenuText(final WorkspaceController workspace, final MenuManager manager, final String menuName, final Object target) throws Exception {
	}
}
