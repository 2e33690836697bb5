/*
 * JTree that marks itself opaque in both constructors, so Swing paints its full background; the
 * second constructor also takes the tree's model.
 */
package com.mitetec;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

public class OpaqueTree extends JTree {
    public OpaqueTree() {
        setOpaque(true);
    }

    public OpaqueTree(TreeModel modelProvider) {
        super(modelProvider);
        setOpaque(true);
    }

}
