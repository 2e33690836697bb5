/*
 * Pairs a Swing tree node with a list of children, held in public fields and also returned by
 * getters.
 */
package com.mitetec;

import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

public final class TreeNodeEntry {
	
	public DefaultMutableTreeNode node = null;
	public List children = null;
	
	
	public TreeNodeEntry(final DefaultMutableTreeNode node , final List children) {
		this.node = node;
		this.children = children;
	}
	
	public final List getChildren() {
		return children;
	}
	public final DefaultMutableTreeNode getNode() {
		return node;
	}

}
