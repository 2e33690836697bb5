package com.mitetec;

import java.awt.Component;

import javax.swing.Icon;

/**
 * Snapshot of one tab of a tabbed pane (title, icon, component, tool tip),
 * taken to insert the tab again at another place.
 */
public final class TabInfo {
	public final String title;
	public final Icon icon;
	public final Component component;
	public final String toolTipText;

	public TabInfo(TitledTabbedPane pane, int index) {
		this.title = pane.getTitleAt(index);
		this.icon = pane.getIconAt(index);
		this.component = pane.getComponentAt(index);
		this.toolTipText = pane.getToolTipTextAt(index);
	}
}
