package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Parks a tab in the Hideaway menu: the panel leaves its side and an item of
 * the Hideaway menu holds it; choosing the item opens the panel again on the
 * active side. Works on the selected tab of the given tabbed pane, or on the
 * tab of the active panel.
 */
public final class HideawayAddAction implements Command, ToolWindow {
	private final TitledTabbedPane tabs;

	public HideawayAddAction() {
		this(null);
	}

	public HideawayAddAction(TitledTabbedPane tabs) {
		this.tabs = tabs;
	}

	public final int execute(WorkspaceController workspace, int activePaneId, KeyEvent e, KeyStroke keyStroke, Object data) throws Exception {
		final FileObject2 panel = tabs == null ? workspace.getActivePanel()
				: ((MaximizableWindow) tabs.getSelectedComponent()).content;
		final int[] position = workspace.findTabPosition(panel);
		final JMenuItem hideaway = workspace.getMenuItem(MenuManager.normalizePath("Hideaway"));
		// the first tab of a side stays
		if (position == null || hideaway == null || workspace.getTabComponentAt(position).mode == 1) {
			return -1;
		}
		final IconMenuItem item = new IconMenuItem(panel.text, panel.getIcon());
		item.set(panel);
		item.addActionListener(new ActionListener() {
			private final WorkspaceController owner = workspace;

			public final void actionPerformed(ActionEvent event) {
				hideaway.remove(item);
				owner.openPanelOnActiveSide(panel);
				owner.unregisterPanel(item, panel);
			}
		});
		// the menu item holds the panel while it is not in a tab
		workspace.registerPanel(item, panel);
		workspace.unregisterPanel(workspace, panel);
		workspace.removePanel(panel);
		hideaway.add(item);
		return 0;
	}

	/**
	 * Run by the window manager: parks the tab on the event thread.
	 */
	public final void run() {
		SwingUtilities.invokeLater(new Runnable() {
			public final void run() {
				try {
					execute(WorkspaceController.getInstance(), 100, null, null, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public final void setTarget(Object target) {
	}

	public final void dispose() {
	}
}
