package com.mitetec;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renderer of a workplace tree: the root shows the group's icon, the other
 * nodes the usual folder and leaf icons.
 */
public final class TreeCellRenderer extends DefaultTreeCellRenderer {
	private final Icon rootIcon;

	public TreeCellRenderer(Icon rootIcon) {
		this.rootIcon = rootIcon;
	}

	public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
		if (rootIcon != null && ((DefaultMutableTreeNode) value).isRoot()) {
			setIcon(rootIcon);
		}
		return this;
	}
}
