/*
 * Shows a single-selection Swing tree of BackupEntry nodes and lets the user add and delete nodes
 * from a right-click menu. A mouse press selects the node under the cursor, so the menu's actions,
 * which read the current selection, act on the clicked node. Each add or delete goes through
 * refreshNode and refreshTree, which repaint, select the changed node and save the whole tree
 * through treeState. When saved state exists, it is loaded while the tree is built.
 */
package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public final class ProjectTree extends OpaqueTree
{		
	/**
	 * Built on the first createPopupMenu call and reused afterwards.
	 */
	private PopupMenu popupMenu = null;
	private final WorkspaceController owner;
	private final String rootLabel;
	public final DefaultMutableTreeNode rootNode;
	public final WorkplaceStore treeState = new WorkplaceStore();
	
	public ProjectTree(final WorkspaceController owner, final String savePath, final String rootTitle, final Icon rootIcon) {
		
		this.owner = owner;
		this.rootLabel = savePath;
		this.treeState.setCurrentPath(this.rootLabel);
		
		super.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		// The root entry has id 1, and each node added beneath gets its parent's id plus one, up
		// to 3.
		super.setModel(new DefaultTreeModel(
				this.rootNode = new DefaultMutableTreeNode(
						new BackupEntry(
								1,
								rootTitle,
								this.rootLabel
			))));
		
		super.setCellRenderer(new TreeCellRenderer(rootIcon));
		super.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		super.setRootVisible(true);
		super.setFocusable(true);
		super.setFont(SwingHelper.largeDialogFont);
		
		super.addMouseMotionListener(new MouseMotionAdapter() {

			@Override
			public final void mouseDragged(final MouseEvent e) {				
				if(! ProjectTree.super.isEnabled())
					return;
				
				((OpaqueTree) e.getSource()).getPathForLocation(e.getX(), e.getY());
				
			}
			
		});
		
		super.addKeyListener(new KeyAdapter() {
			
			@Override
			public final void keyReleased(final KeyEvent e) {

				if(! ProjectTree.super.isEnabled())
					return;
				
				final TreePath path = ((OpaqueTree) e.getComponent()).getSelectionPath();
				if(path != null) {
					path.getLastPathComponent();
				}
			}
			
		});
		
		super.addMouseListener(new MouseAdapter() {
			
			@Override
			public final void mousePressed(final MouseEvent e) {

				if(! ProjectTree.super.isEnabled())
					return;
				
				// Selecting on press matters because the popup's actions work on the current
				// selection, not on the clicked point.
				TreePath path = ((OpaqueTree) e.getComponent()).getPathForLocation(e.getX(), e.getY());
				if(path != null) {
					
					final DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
					((OpaqueTree) e.getComponent()).setSelectionPath(path);
					((OpaqueTree) e.getComponent()).scrollPathToVisible(path);
					
					if(SwingUtilities.isRightMouseButton(e)) {
						showContextMenuFor(ProjectTree.this, (BackupEntry) node.getUserObject(), e);
					}
				}
			}
			
		});
		
		super.setRowHeight(18);
		
		// Without saved state, the tree starts with the root node alone; a failed load is not
		// rethrown, and an error dialog is shown instead.
		if(this.treeState.exists()) {
			try {
				/*
				 * We load a workplace any time a project tree is created.
				 */
				this.treeState.loadWorkplace(this);
			} catch(final Exception e) {
				this.owner.showDialog(
						new DefaultDialogOptions(),
						Messages2.getString("error"),
						new Object[] { Messages2.getString("error.load.data") },
						0,
						1
				);
			}
		}
		SwingHelper.setToolBarsEnabled(this, true);
	}
	
	/**
	 * Shows the shared popup for the clicked entry, hiding Delete on the root (id 1) and Add on
	 * the deepest level (id 3), then removes separators left redundant.
	 */
	private final void showContextMenu(final BackupEntry entry, final MouseEvent e) {
		
		final PopupMenu menu = this.createPopupMenu();

		switch(entry.id) {
		case 1:
			final MenuElement m = SwingHelper.findElementByText(menu.getSubElements(), Messages2.getString("menuitem.delete"));
			m.getComponent().setVisible(false);
			break;
		case 3:
			final MenuElement g = SwingHelper.findElementByText(menu.getSubElements(), Messages2.getString("menuitem.add"));
			g.getComponent().setVisible(false);
			break;
		default:
			break;
		}
		
		SwingHelper.removeRedundantSeparators(menu);
		
		if(menu.getComponentCount() > 0) {
			SwingHelper.refreshPopupMenu(menu);
			menu.show(e.getComponent(), e.getX(), e.getY());
		}
	}
	
	/**
	 * Builds the Add and Delete items once and caches them in popupMenu; later calls return the
	 * same menu.
	 */
	private final PopupMenu createPopupMenu() {
		if(this.popupMenu == null) {
			this.popupMenu = new PopupMenu();
			
			// ---------------------------------------- 1st button
			final IconMenuItem btnAdd = new IconMenuItem(
					Messages2.getString("menuitem.add"),
					EmptyIcon.getInstance(),
					new ActionListener() {

						@Override
						public final void actionPerformed(final ActionEvent e) {

							TreePath path = ProjectTree.super.getSelectionPath();
							if(path != null) {
								DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
								BackupEntry item = (BackupEntry) node.getUserObject();
								
								// Enforces the depth cap here as well: an id 1 node gets an id 2
								// child, an id 2 node gets an id 3 child, and an id 3 node gets no
								// child.
								if(item.id < 3) {
									final WorkspaceController owner = ProjectTree.this.owner;
									final DialogPanel form = new DialogPanel();

									// The title joins the localized add text with the parent's
									// name in parentheses; the returned index and value decide
									// below whether a node is made.
									final DialogResult res = owner.showDialog(
											form,
											new StringBuffer(String.valueOf(Messages2.getString("text.add.new.item")))
											.append(" ")
											.append(Messages2.getString("text.to"))
											.append(": (")
											.append(item.name)
											.append(")")
											.toString(),
											new Object[] { Messages2.getString("text.get.name"), "", null },
											1,
											5
									);
									
									// Only a result index of 1 adds a node, named by the dialog's
									// value and given the tree's save path as its label.
									if(res.index == 1) {
										final DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(
												new BackupEntry(
														item.id+1,
														res.value.toString(),
														ProjectTree.this.rootLabel
												));
										node.add(newNode);
										ProjectTree.refreshNode(ProjectTree.this, newNode);
									}
								}
							}
							
						}
						
			});
			// ---------------------------------------- 2nd button
			final IconMenuItem btnDel = new IconMenuItem(
					Messages2.getString("menuitem.delete"),
					CachedImage.loadImage("textfield/delete.png").icon,
					new ActionListener() {
						
						@Override
						public final void actionPerformed(final ActionEvent e) {

							if(ProjectTree.super.getSelectionPath() != null) {
								final DefaultMutableTreeNode node = (DefaultMutableTreeNode)
								ProjectTree.super.getSelectionPath().getLastPathComponent();
								// Delete is hidden for the id 1 root, so the selected node is
								// expected to have a parent.
								final DefaultMutableTreeNode linkedNode = (DefaultMutableTreeNode) node.getParent();
								linkedNode.remove(node);
								// The parent is refreshed and selected after removal, because the
								// removed node is no longer in the tree.
								ProjectTree.refreshNode(ProjectTree.this, linkedNode);
							}
							
						}
						
			});
			
			popupMenu.add(btnAdd);
			popupMenu.add(btnDel);
			
		}
		// Applied to the cached menu on every call, not only when it is first built, before
		// showContextMenu hides items for the current entry.
		SwingHelper.setMenuVisibleAndEnabled(popupMenu, true);
		return popupMenu;
	}
	
	/**
	 * updateUI repaints after nodes were changed directly in the model. A non-null node is then
	 * selected and scrolled into view, and the tree is saved in every case.
	 */
	private final void refreshTree(final DefaultMutableTreeNode node) {
		super.updateUI();
		if(node != null) {
			SwingHelper.setToolBarsEnabled(this, true);
			super.setSelectionPath(new TreePath(node.getPath()));
			super.scrollPathToVisible(new TreePath(node.getPath()));
		}
		this.treeState.saveWorkplace(this);
	}
	
	public final DefaultMutableTreeNode getRootNode() {
		return rootNode;
	}
	
	/**
	 * Repaints and saves without changing the selection.
	 */
	public final void refresh() {
		this.refreshTree(null);
	}
	
	public final WorkplaceStore getTreeState() {
		return this.treeState;
	}
	
	/**
	 * Static accessors let callers holding a ProjectTree reach its private menu, owner, root label
	 * and refresh logic.
	 */
	public static final void showContextMenuFor(final ProjectTree owner, final BackupEntry entry, final MouseEvent e) {
		owner.showContextMenu(entry, e);
	}
	
	public static final WorkspaceController getOwner(final ProjectTree owner) {
		return owner.owner;
	}
	
	public static final String getRootLabel(final ProjectTree owner) {
		return owner.rootLabel;
	}
	
	public static final void refreshNode(final ProjectTree owner, final DefaultMutableTreeNode node) {
		owner.refreshTree(node);
	}
	
}
