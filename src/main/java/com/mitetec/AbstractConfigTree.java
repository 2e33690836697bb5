/*
 * Builds an editable tree of configuration entries on top of PreferencesPanel. createComponent
 * fills rootNode with group nodes holding ConfigNodeData and leaf nodes holding ComponentEntry,
 * and createFileNode builds each leaf from a file path and a signature's first type. Add and
 * delete actions are shared by the toolbar buttons and the right-click popups. Add inserts a leaf
 * with a unique file name under the selected group, and delete removes the selected leaf and
 * records its user object in deletedItems. A replacement selection listener shows the chosen
 * entry's component, and getValue returns the root together with the deleted items.
 */
package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.dom4j.Document;

/**
 * abs config tree
 */
public abstract class AbstractConfigTree extends PreferencesPanel {

	public AbstractConfigTree() {
		this(2);
	}

	/**
	 * Shown on right-click over a group node (ConfigNodeData); deleteMenu is shown over a leaf
	 * (ComponentEntry).
	 */
	private final PopupMenu addMenu = new PopupMenu();
	private final PopupMenu deleteMenu = new PopupMenu();
	/**
	 * Only controls whether a right-click popup appears; the right-click still changes the
	 * selection.
	 */
	public boolean popupEnabled = true;
	/**
	 * User objects of removed leaves, in removal order, reported by getValue.
	 */
	private final List<Object> deletedItems = new ArrayList<Object>(2);
	/**
	 * Last leaf whose content was shown; on the next leaf selection its label is refreshed from
	 * its edited settings.
	 */
	private DefaultMutableTreeNode selectedNode = null;

	public AbstractConfigTree(final int columns) {
		super(columns);

		// Removes selection listeners the superclass put on the tree, so the listener added below
		// drives what a selection shows.
		for (int i = 0; i < tree.getTreeSelectionListeners().length; i++) {
			tree.removeTreeSelectionListener(tree.getTreeSelectionListeners()[i]);
		}

		// Expects the selection to be a group node, which is the only case where the add button is
		// enabled. If building the node fails, the stack trace is printed and no child is added.
		ActionListener act = new ActionListener() {
			public final void actionPerformed(final ActionEvent e) {
				TreePath path = tree.getSelectionPath();
				DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) path
						.getLastPathComponent();

				ConfigNodeData data = (ConfigNodeData) parentNode.getUserObject();

				try {
					ArrayList<String> mac = new ArrayList<String>();
					// Gathers the identifiers of every leaf in the tree so the new file name
					// clashes with none of them.
					collectNames(mac, rootNode);

					String p = AppPaths.createUniqueFileName(data.config.returnType, data.config.description,
							".MiteTec.config.mitetec", mac);

					DefaultMutableTreeNode newFile = createFileNode(p, data.name, data.config);

					parentNode.add(newFile);
					// Expands only when the group has just received its first child, since before
					// that there was nothing to expand.
					if (parentNode.getChildCount() == 1) {
						SwingHelper.setTreeExpanded(tree, true);
					}

					// Selecting the new leaf fires the selection listener, which shows its
					// component.
					tree.setSelectionPath(new TreePath(newFile.getPath()));

				} catch (Exception ex) {
					ex.printStackTrace();
				}

				tree.updateUI();
			}
		};

		ActionListener delact = new ActionListener() {
			public final void actionPerformed(final ActionEvent e) {
				TreePath selectionPath = tree.getSelectionPath();
				DefaultMutableTreeNode selNode = (DefaultMutableTreeNode) selectionPath
						.getLastPathComponent();

				DefaultMutableTreeNode nodeBefore = null;

				// Prefers the previous sibling. For the first child the index is -1, getChildAt
				// throws, and the parent is chosen instead.
				try {
					nodeBefore = (DefaultMutableTreeNode) selNode.getParent().getChildAt(
							selNode.getParent().getIndex(selNode) - 1);
				} catch (final Exception ex) {
					try {
						nodeBefore = (DefaultMutableTreeNode) selNode.getParent();
					} catch (Exception ex1) {
						;
					}
				}

				((DefaultMutableTreeNode) selNode.getParent()).remove(selNode);
				// Kept so getValue can report the removal.
				deletedItems.add(selNode.getUserObject());

				// If nodeBefore is still null, building the path throws. The fallback then selects
				// the first leaf in the tree, but only if nothing is selected.
				try {
					final TreePath p = new TreePath(nodeBefore.getPath());
					tree.scrollPathToVisible(p);
					tree.setSelectionPath(p);
					tree.startEditingAtPath(p);
				} catch (final Exception ex) {
					if (tree.getSelectionPath() == null) {
						DefaultMutableTreeNode node = findFirstFileNode(rootNode);
						if (node != null) {
							tree.setSelectionPath(new TreePath(node.getPath()));
						}
					}
				}
				tree.updateUI();
			}
		};

		// Starts disabled; the selection listener enables it only while a group node is selected.
		final HoverBorderButton addButton = new HoverBorderButton();
		addButton.setIcon(CachedImage.loadImage("add.png").icon);
		addButton.setToolTipText(Messages2.getString("menuitem.add"));
		addButton.setEnabled(false);
		addButton.addActionListener(act);

		final HoverBorderButton deleteButton = new HoverBorderButton();
		deleteButton.setIcon(CachedImage.loadImage("textfield/delete.png").icon);
		deleteButton.setToolTipText(Messages2.getString("menuitem.delete"));
		deleteButton.setEnabled(false);
		deleteButton.addActionListener(delact);

		toolbar.add(addButton);
		toolbar.add(deleteButton);

		tree.addMouseListener(new MouseAdapter() {
			public final void mouseReleased(final MouseEvent e) {
				// The closest path lets a click below the last row still target the last row.
				TreePath seltp = tree.getClosestPathForLocation(e.getX(), e.getY());
				if (seltp == null) {
					return;
				}

				DefaultMutableTreeNode seln = ((DefaultMutableTreeNode) seltp.getLastPathComponent());

				if (SwingUtilities.isRightMouseButton(e)) {
					tree.setSelectionPath(seltp);
					tree.updateUI();
					PopupMenu popup = null;

					if (seln.getUserObject() instanceof ConfigNodeData) {
						popup = addMenu;
					}

					// Checked after the group test, so a ComponentEntry choice takes precedence.
					if (seln.getUserObject() instanceof ComponentEntry) {
						popup = deleteMenu;
					}
					if (popup != null) {
						if (popupEnabled) {
							SwingHelper.removeRedundantSeparators(popup);
							SwingHelper.refreshPopupMenu(popup);
							popup.show(tree, e.getX(), e.getY());
						}
					}

				}
			}
		});

		TreeSelectionListener treeselectionlistener = new TreeSelectionListener() {
			public final void valueChanged(final TreeSelectionEvent event) {
				try {
					TreePath treepath = event.getPath();
					DefaultMutableTreeNode treenode = (DefaultMutableTreeNode) treepath
							.getLastPathComponent();

					addButton.setEnabled((treenode.getUserObject() instanceof ConfigNodeData));
					deleteButton.setEnabled((treenode.getUserObject() instanceof ComponentEntry));

					// A group node only updates the buttons; the shown content and selectedNode
					// stay unchanged.
					if (!(treenode.getUserObject() instanceof ComponentEntry)) {
						return;
					}

					ComponentEntry caster = (ComponentEntry) treenode.getUserObject();
					setContent(caster.getComponent(), caster.text);

					// refresh the previously selected entry's label from its edited settings
					if (selectedNode != null) {
						ComponentProvider comp = (ComponentProvider) selectedNode.getUserObject();
						// Reads the text of the element named by the settings' getName under the
						// previous entry's settings element. If no such node exists, getText
						// throws and the catch below prints it.
						String newk = comp.getSettings().getElement()
								.selectSingleNode(comp.getSettings().getName()).getText();
						// A non-blank name that differs from the description becomes both the key
						// and the description. The repaint is deferred to the event thread.
						if (!TextUtils.isBlank(newk) && !comp.getDescription().equals(newk)) {
							((ComponentProvider) comp).setKey(newk);
							((ComponentProvider) comp).setDescription(newk);
							try {
								SwingUtilities.invokeLater(new Runnable() {
									public final void run() {
										tree.updateUI();
									}
								});
							} catch (Exception ex) {
								;
							}
						}
					}

					selectedNode = treenode;
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		};

		tree.addTreeSelectionListener(treeselectionlistener);

		// The popup items reuse the same actions as the toolbar buttons.
		IconMenuItem delete = new IconMenuItem(Messages2.getString("menuitem.delete"),
				CachedImage.loadImage("textfield/delete.png").icon);
		delete.addActionListener(delact);
		deleteMenu.add(delete);

		IconMenuItem add = new IconMenuItem(Messages2.getString("menuitem.add"));
		add.addActionListener(act);
		addMenu.add(add);

	}

	/**
	 * Depth-first and pre-order: each child is tested before its descendants, and the first
	 * ComponentEntry found is returned. Returns null when node is null or holds no leaf.
	 */
	private DefaultMutableTreeNode findFirstFileNode(final DefaultMutableTreeNode node) {
		if (node != null) {
			for (int i = 0; i < node.getChildCount(); i++) {
				DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
				if (child.getUserObject() instanceof ComponentEntry) {
					return child;
				}
				DefaultMutableTreeNode ni = findFirstFileNode(child);
				if (ni != null) {
					return ni;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Appends the identifier of every ComponentEntry below node in depth-first order; duplicates
	 * are kept.
	 */
	private void collectNames(final List<String> collection, final DefaultMutableTreeNode node) {
		if (node != null) {
			for (int i = 0; i < node.getChildCount(); i++) {
				DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
				if (child.getUserObject() instanceof ComponentEntry) {
					collection.add(((ComponentProvider) child.getUserObject()).getIdentifier());
				}
				collectNames(collection, child);
			}
		}
	}

	/**
	 * context is an Object[] whose element 0 is a List of MethodSignature. A signature with a name
	 * becomes a group whose params become its leaves, while the params of an unnamed signature go
	 * straight under the root. Leaves that fail to build are skipped without notice.
	 */
	public ComponentHolder createComponent(final WorkspaceController wc, final String name,
			final Object context) {
		Object[] ctx = (Object[]) context;
		List<MethodSignature> config = (List<MethodSignature>) ctx[0];

		// The superclass receives its own context of null, an empty class array and 0, not the
		// caller's list.
		ComponentHolder cc = super.createComponent(wc, name, new Object[] { null,
				new Class<?>[] {}, new Integer(0) });

		for (int i = 0; i < config.size(); i++) {
			MethodSignature or = (MethodSignature) config.get(i);
			DefaultMutableTreeNode newFile = null;

			if (or.name != null) {
				newFile = new DefaultMutableTreeNode(new ConfigNodeData(or));
			}

			// Each param is cast to String and used as a file path.
			for (int s = 0; s < or.params.size(); s++) {
				try {
					DefaultMutableTreeNode file = createFileNode((String) or.params.get(s), null,
							or);
					if (newFile != null) {
						newFile.add(file);
					} else {
						rootNode.add(file);
					}

				} catch (Exception ex) {
					;
				}
			}

			if (newFile != null) {
				rootNode.add(newFile);
			}
		}

		SwingHelper.setTreeExpanded(tree, true);
		try {
			// Selecting row 0 is best effort; a failure is ignored.
			tree.setSelectionRow(0);
		} catch (Exception ex) {
			;
		}
		tree.updateUI();

		return cc;
	}

	/**
	 * Instantiates sig.types[0] as the provider. When p names an existing file, the XML is read
	 * and applied to the provider, and the text is taken from the node at the provider's config
	 * path. Otherwise text stays name, which is null when called from createComponent, and doc
	 * stays null.
	 */
	private DefaultMutableTreeNode createFileNode(final String p, final String name,
			final MethodSignature sig) throws Exception {
		DefaultMutableTreeNode fileNode = new DefaultMutableTreeNode();
		ConfigurableComponent pr = (ConfigurableComponent) sig.types[0].newInstance();

		Document doc = null;
		String text = name;

		if (p != null) {
			File f = new File(p);
			if (f.exists()) {
				doc = XmlUtils.readDocument(p);
				applyProvider(pr, doc.getRootElement());
				text = doc.getRootElement().selectSingleNode(new ConfigXmlHelper().configPath(pr.getName())).getText();
			}
		}

		final ComponentEntry fsc = new ComponentEntry(p, text, pr, readLabel(text, doc));
		fileNode.setUserObject(fsc);
		// Registers the entry with the panel before the node is returned.
		addSource(fsc);

		return fileNode;

	}

	/**
	 * Subclass hook for the display label; doc is null when no file was read.
	 */
	public abstract String readLabel(String text, Document doc);

	/**
	 * Wraps the live root and deletion list rather than a snapshot.
	 */
	public final Object getValue() {
		return new TreeNodeEntry(rootNode, deletedItems);
	}

	public final void setPopupEnabled(final boolean popupEnabled) {
		this.popupEnabled = popupEnabled;
	}
}
