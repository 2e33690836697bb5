/*
 * Shows a preferences dialog: a tree of pages, the selected page under a description header, and
 * optional import, export and restore actions. Each ConfigurableComponent's ListTriple
 * descriptions are split on '/' into tree paths, and each leaf becomes a PreferenceEntry that is
 * also kept in loadedSources. A dom4j document holds the values: applySource pushes matching
 * elements into a source's settings, and writeSource copies the settings back into XML. Switching
 * pages stores the old page into the document before loading the new one. getValue and the restore
 * action build a fresh document from every source.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class PreferencesPanel extends BaseEditor {
	public static final byte TYPE_IMPORT = 0;
	public static final byte TYPE_EXPORT = 1;
	public static final byte TYPE_OTHER = 2;
	/**
	 * Returned by getPreferredSize. createComponent may replace either dimension from params[3],
	 * and layout flag 1 swaps in compactSize.
	 */
	public Dimension preferredSize = new Dimension(680, 380);
	/**
	 * Shares the initial height of 380, since preferredSize is initialised just above.
	 */
	private final Dimension compactSize = new Dimension(470, preferredSize.height);
	private Document document = null;
	public JPanel toolbar = new JPanel();
	private JScrollPane scrollPane = null;
	public final JTree tree = new JTree();
	public DefaultMutableTreeNode rootNode = null;
	/**
	 * rootNode is still null here because fields initialise in order; loadDocument installs a real
	 * root through setRoot.
	 */
	private final DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);
	private final JPanel contentPanel = new JPanel();
	private final ContextMenuTextField descriptionArea = new ContextMenuTextField(6);
	/**
	 * The page currently shown. Its values are written back to the document before another page
	 * replaces it and before any document is built.
	 */
	private PreferenceEntry selectedItem = null;
	/**
	 * First leaf added during a load; once the tree is built it is selected, which loads and shows
	 * that page.
	 */
	private DefaultMutableTreeNode firstNode = null;
	/**
	 * Every leaf entry of the current load, without duplicates. Building, merging and disposal
	 * walk it in insertion order.
	 */
	private final List loadedSources = new ArrayList(10);
	private String currentFile = null;
	private JPanel mainPanel = null;
	public final Map actions = new HashMap(4);
	/**
	 * When providerClasses is non-empty, each load instantiates these classes afresh; otherwise
	 * providerInstances are reused as given.
	 */
	private Class[] providerClasses = new Class[0];
	private ConfigurableComponent[] providerInstances = new ConfigurableComponent[0];
	/**
	 * Bit 1 drops the tree and split pane for a single-page layout; bit 2 keeps the import, export
	 * and restore actions out of the action map.
	 */
	private int layoutFlags = 0;
	/**
	 * Numbers the element names generated by sanitizeName. Nothing shown resets it, so generated
	 * names keep counting up across builds.
	 */
	private int untitledCounter = 0;
	/**
	 * When true, export asks for a password and writes the file encoded with a key made from it.
	 */
	public boolean dirty = false;

	public PreferencesPanel() {
		this.descriptionArea.setEditable(false);
		this.descriptionArea.setBorder(null);
		this.descriptionArea.setFocusable(false);
		this.tree.setAutoscrolls(true);
		this.tree.setRootVisible(false);
		this.tree.setShowsRootHandles(false);
		this.tree.setBorder(null);
		this.tree.setModel(this.treeModel);
		this.tree.addTreeSelectionListener(new TreeSelectionListener() {
			public final void valueChanged(TreeSelectionEvent event) {
				try {
					// Selections made before a document is loaded, such as while the tree is being
					// filled, are ignored.
					if (PreferencesPanel.this.document == null) {
						return;
					}
				} catch (Exception exception) {
					return;
				}
				try {
					TreePath path = event.getPath();
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
					PreferenceEntry entry = (PreferenceEntry) node.getUserObject();
					// Reselecting the page already shown does nothing. On the first switch
					// selectedItem is null, and writeSource returns at once.
					if ((PreferencesPanel.this.selectedItem == null) || (!PreferencesPanel.this.selectedItem.equals(entry))) {
						// Store the values of the previously shown page before switching
						try {
							PreferencesPanel.this.writeSource(PreferencesPanel.this.selectedItem, PreferencesPanel.this.document.getRootElement());
						} catch (Exception exception) {
						}
						// selectedItem changes before the new page is loaded, so if a later step
						// throws, it already points at the new entry. The exception is swallowed.
						PreferencesPanel.this.selectedItem = entry;
						PreferencesPanel.this.applySource(PreferencesPanel.this.selectedItem, PreferencesPanel.this.document.getRootElement());
						PreferencesPanel.this.setContent(PreferencesPanel.this.selectedItem.findComponent(PreferencesPanel.this.selectedItem.group), PreferencesPanel.this.selectedItem.displayText);
						PreferencesPanel.this.contentPanel.transferFocus();
						PreferencesPanel.this.selectedItem.componentSource.findPage(PreferencesPanel.this.selectedItem.componentSource.getName()).getEditor().transferFocus();
					}
				} catch (Exception exception) {
				}
			}
		});

		this.toolbar.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		this.toolbar.setBorder(null);
		this.scrollPane = new ScrollPane(this.tree);
		this.scrollPane.setPreferredSize(new Dimension(170, 100));
	}

	/**
	 * params[2] in createComponent can overwrite these flags, but only before the panel is first
	 * built.
	 */
	public PreferencesPanel(int flags) {
		this();
		this.layoutFlags = flags;
	}

	/**
	 * Replaces the displayed page. A null component leaves the area empty and keeps the previous
	 * description text.
	 */
	public final void setContent(Component component, String text) {
		this.contentPanel.removeAll();
		if (component != null) {
			this.contentPanel.add(component);
			this.descriptionArea.setText(text);
		}
		this.contentPanel.updateUI();
	}

	/**
	 * Resets all page state and rebuilds the tree for doc: old sources are disposed, a new root
	 * node gets the localised preferences label, and the providers are added again. The document
	 * is assigned first so that selecting firstNode fires the listener, which loads that page from
	 * doc. The tree is expanded before selection so that the path can be scrolled into view.
	 */
	private void loadDocument(Document doc) throws Exception {
		this.document = doc;
		this.clearSources();
		this.selectedItem = null;
		this.loadedSources.clear();
		this.rootNode = new DefaultMutableTreeNode(Messages2.getString("preferences"));
		this.treeModel.setRoot(this.rootNode);
		this.firstNode = null;
		int num;
		// Only one of the two provider lists is used for a load.
		if ((this.providerClasses != null) && (this.providerClasses.length > 0)) {
			for (num = 0; num < this.providerClasses.length; ++num) {
				this.addProviderClass(this.providerClasses[num]);
			}
		} else {
			for (num = 0; num < this.providerInstances.length; ++num) {
				this.addProvider(this.providerInstances[num]);
			}
		}
		SwingHelper.setTreeExpanded(this.tree, true);
		if (this.firstNode != null) {
			TreePath path = new TreePath(this.firstNode.getPath());
			this.tree.scrollPathToVisible(path);
			this.tree.setSelectionPath(path);
			try {
				this.contentPanel.transferFocus();
				PreferenceEntry entry = (PreferenceEntry) this.firstNode.getUserObject();
				entry.componentSource.findPage(entry.componentSource.getName()).getEditor().transferFocus();
			} catch (Exception exception) {
			}
		}
	}

	/**
	 * A missing or unreadable file falls back to an empty document, so the panel still opens with
	 * defaults.
	 */
	private void loadFile(String fileName) throws Exception {
		this.currentFile = fileName;
		Document doc = null;
		try {
			doc = XmlUtils.readDocument(fileName);
		} catch (Exception exception) {
			doc = AppPaths.createEmptyDocument();
		}
		this.loadDocument(doc);
	}

	/**
	 * A null target builds the document in memory without saving it.
	 */
	private Document buildDocument(String targetFile) {
		return this.buildDocument(targetFile, false);
	}

	private Document buildDocument(String targetFile, boolean partialWrite) {
		return this.buildDocumentWithKey(targetFile, partialWrite, null);
	}

	/**
	 * Saves the shown page into this.document, then reloads every source from this.document and
	 * writes it into a new empty document. In full mode, fields go straight into the new root.
	 * With partialWrite, each source goes under a child named by its sanitised label. A non-null
	 * target file receives the result, encoded with key when one is given. Any exception is
	 * printed and yields null, which the export action reports as a failure.
	 */
	private Document buildDocumentWithKey(String targetFile, boolean partialWrite, byte[] key) {
		try {
			Document doc = AppPaths.createEmptyDocument();
			Element root = doc.getRootElement();
			try {
				if (this.selectedItem != null) {
					this.writeSource(this.selectedItem, this.document.getRootElement());
				}
			} catch (Exception exception) {
			}
			for (int i = 0; i < this.loadedSources.size(); ++i) {
				this.applySource((ComponentProvider) this.loadedSources.get(i), this.document.getRootElement());
				if (!partialWrite) {
					this.writeSource((ComponentProvider) this.loadedSources.get(i), root, false);
				} else {
					ConfigXmlHelper.writeFieldsTo(((ComponentProvider) this.loadedSources.get(i)).getSettings(), root.addElement(this.sanitizeName(((ComponentProvider) this.loadedSources.get(i)).getLabel())), false);
				}
			}
			if (targetFile != null) {
				if (key == null) {
					XmlUtils.writeDocument(doc, targetFile);
				} else {
					XmlUtils.writeDocument(doc, ByteCodec.wrapCipher(new FileOutputStream(targetFile), key));
				}
			}
			return doc;
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	// Names that are not usable as element names are replaced by a generated one
	private String sanitizeName(String name) {
		// Letters, digits, '/' and '\\' are kept as they are. "General" is returned unchanged,
		// while the first rejected name, such as "Look & Feel", becomes "N_1".
		for (int i = 0; i < name.length(); ++i) {
			if ((!Character.isLetterOrDigit(name.charAt(i))) && (name.charAt(i) != '/') && (name.charAt(i) != '\\')) {
				return "N_" + String.valueOf(++this.untitledCounter);
			}
		}
		return name;
	}

	private void writeSource(ComponentProvider source, Element parent) {
		this.writeSource(source, parent, false);
	}

	/**
	 * A null source does nothing. skipBlank is passed through unchanged to
	 * ConfigXmlHelper.writeFieldsTo.
	 */
	private void writeSource(ComponentProvider source, Element parent, boolean skipBlank) {
		if (source == null) {
			return;
		}
		ConfigXmlHelper.writeFieldsTo(source.getSettings(), parent, skipBlank);
	}

	/**
	 * Disposes each source before emptying the list, so the entries must not be used after a
	 * reload or destroy.
	 */
	private void clearSources() {
		for (int i = 0; i < this.loadedSources.size(); ++i) {
			Disposer.disposeAll(this.loadedSources.get(i));
		}
		this.loadedSources.clear();
	}

	/**
	 * contains compares with equals, so an entry equal to one already loaded is not added again
	 * and false is returned.
	 */
	public final boolean addSource(ComponentProvider source) {
		boolean isAdded = false;
		if (!this.loadedSources.contains(source)) {
			this.loadedSources.add(source);
			isAdded = true;
		}
		return isAdded;
	}

	/**
	 * Each description is a '/'-separated path. Its last segment labels the leaf, and the full
	 * path, name and value go into the entry. For example, "View/Colors" reuses or creates a View
	 * node, adds Colors under it and sets the entry there. Two descriptions with the same path
	 * share one node, and the later entry replaces the node's user object. A null provider returns
	 * false.
	 */
	public final boolean addProvider(ConfigurableComponent provider) {
		if (provider != null) {
			ListTriple config = provider.getConfig();
			for (int i = 0; i < config.getDescriptionCount(); ++i) {
				String desc = config.getDescription(i);
				DefaultMutableTreeNode node = this.getOrCreateNode(desc);
				PreferenceEntry entry = new PreferenceEntry(this.lastSegment(desc), config.getName(i), desc, config.getValue(i), provider);
				node.setUserObject(entry);
				if (this.firstNode == null) {
					this.firstNode = node;
				}
				this.addSource(entry);
			}
			return true;
		}
		return false;
	}

	/**
	 * "a/b/c" gives "c". A path made only of slashes has no token, so null is returned.
	 */
	private String lastSegment(String path) {
		StringTokenizer tok = new StringTokenizer(path, "/");
		String segment = null;
		while (tok.hasMoreTokens()) {
			segment = tok.nextToken();
		}
		return segment;
	}

	/**
	 * Walks down from rootNode one segment at a time. findChild returns its parent when no child
	 * matches, so equality with current means a new node is needed. New intermediate nodes get
	 * key-only entries, because findChild reads entry.key on every child.
	 */
	private DefaultMutableTreeNode getOrCreateNode(String path) {
		StringTokenizer tok = new StringTokenizer(path, "/");
		DefaultMutableTreeNode current = this.rootNode;
		while (tok.hasMoreTokens()) {
			String segment = tok.nextToken();
			DefaultMutableTreeNode existing = this.findChild(segment, current);
			if (existing.equals(current)) {
				DefaultMutableTreeNode newNode = new DefaultMutableTreeNode();
				newNode.setUserObject(new PreferenceEntry(segment, null, null, null, null));
				existing.add(newNode);
				current = newNode;
			} else {
				current = existing;
			}
		}
		return current;
	}

	// Returns the parent itself when no child matches the key
	private DefaultMutableTreeNode findChild(String key, DefaultMutableTreeNode parent) {
		// Linear scan with exact key comparison; the first matching child wins.
		for (int i = 0; i < parent.getChildCount(); ++i) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) parent.getChildAt(i);
			PreferenceEntry entry = (PreferenceEntry) child.getUserObject();
			if (entry.key.equals(key)) {
				return child;
			}
		}
		return parent;
	}

	/**
	 * The class must have an accessible no-argument constructor and implement
	 * ConfigurableComponent. Otherwise the error is printed and that provider is skipped.
	 */
	private boolean addProviderClass(Class clazz) {
		try {
			ConfigurableComponent instance = (ConfigurableComponent) clazz.newInstance();
			return this.addProvider(instance);
		} catch (Exception exception) {
			exception.printStackTrace();
			return false;
		}
	}

	/**
	 * Builds a new document with a root element named root. For each map key, the element returned
	 * by ConfigXmlHelper.findElement under root gets the text of that SettingHandler's value. A
	 * null value throws.
	 */
	public static final Element toElement(Map configMap) {
		Document document = DocumentHelper.createDocument();
		document.addElement("root");
		Iterator iter = configMap.keySet().iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			Element element = document.getRootElement();
			Element existing = ConfigXmlHelper.findElement(key, element, true);
			SettingHandler opt = (SettingHandler) configMap.get(key);
			existing.setText(opt.getValue().toString());
		}
		return document.getRootElement();
	}

	public final void onIndexChanged(int mode) {
	}

	/**
	 * params is an Object[]: [0] a Document or a file name, [1] a Class[] or a
	 * ConfigurableComponent[], [2] an Integer of layout flags, [3] a Dimension. Missing or
	 * mistyped optional slots are ignored. Load failures are swallowed, and the panel is still
	 * returned.
	 */
	@Override
	public ComponentHolder createComponent(final WorkspaceController workspace, String title, Object params) {
		document = null;
		try {
			// If [1] is not a Class[], the cast fails and it is read as component instances
			// instead.
			providerClasses = (Class[]) ((Object[]) params)[1];
		} catch (Exception exception) {
			providerInstances = (ConfigurableComponent[]) ((Object[]) params)[1];
		}
		try {
			layoutFlags = ((Integer) ((Object[]) params)[2]).intValue();
		} catch (Exception exception) {
		}
		// The panel and its actions are built only on the first call, so later flags do not change
		// the layout or the action set.
		if (mainPanel == null) {
			buildPanel(workspace);
		}
		try {
			Dimension dim = (Dimension) ((Object[]) params)[3];
			if (dim != null) {
				// -1 keeps the current value: with the defaults, (500, -1) gives 500 by 380. This
				// runs after buildPanel, so it also overrides the compact size.
				preferredSize = new Dimension(dim.width == -1 ? preferredSize.width : dim.width, dim.height == -1 ? preferredSize.height : dim.height);
			}
		} catch (Exception exception) {
		}
		// instanceof is already false for null; any other value is taken as a file name.
		if ((((Object[]) params)[0] != null) && (((Object[]) params)[0] instanceof Document)) {
			Document doc = (Document) ((Object[]) params)[0];
			try {
				loadDocument(doc);
			} catch (Exception exception) {
			}
		} else {
			try {
				loadFile((String) ((Object[]) params)[0]);
			} catch (Exception exception) {
			}
		}
		return new ComponentHolder(mainPanel, actions);
	}

	/**
	 * The right side stacks a spacer and a header with the description text (plus a bar image)
	 * above the page content. In the default layout, the tree with its toolbar sits in a split
	 * pane to the left. Failures while building are swallowed.
	 */
	private void buildPanel(final WorkspaceController workspace) {
		try {
			JPanel panel = new JPanel();
			panel.setBorder(BorderFactory.createMatteBorder(0, 15, 0, 15, (Icon) null));
			panel.setLayout(new BorderLayout());
			JPanel wrapper = new JPanel();
			wrapper.setLayout(new BorderLayout());
			wrapper.add(contentPanel, "North");
			panel.add(wrapper, "Center");
			JPanel headerPanel = SwingHelper.createTransparentPanel();
			headerPanel.setOpaque(false);
			headerPanel.setLayout(new BorderLayout());
			headerPanel.setBorder(BorderFactory.createEtchedBorder());
			headerPanel.add(descriptionArea, "Center");
			descriptionArea.setOpaque(true);
			descriptionArea.setBackground(Color.white);
			// The bar image is left out only under the Kunststoff look and feel; otherwise the
			// header height is the image height plus 4.
			if ((UIManager.getLookAndFeel().getName() == null) || (!UIManager.getLookAndFeel().getName().equalsIgnoreCase("Kunststoff"))) {
				ImageComponent barImage = ImageComponent.load("preference/bar.right.png");
				headerPanel.add(barImage, "East");
				headerPanel.setPreferredSize(new Dimension(0, barImage.getHeight() + 4));
			}
			JPanel spacerPanel = new JPanel();
			spacerPanel.setPreferredSize(new Dimension(0, 10));
			JPanel headerContainer = new JPanel();
			headerContainer.setLayout(new BorderLayout());
			headerContainer.add(headerPanel, "Center");
			headerContainer.add(spacerPanel, "North");
			panel.add(headerContainer, "North");
			contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
			contentPanel.setBorder(BorderFactory.createMatteBorder(15, 0, 0, 0, (Icon) null));
			// When the dialog returns index 1, the chosen file is read and its elements are
			// applied to every loaded source. That document then replaces the panel's document. If
			// the read fails, the current document stays. The chooser is disposed in every case.
			ActionListener importAction = new ActionListener() {
				public final void actionPerformed(ActionEvent event) {
					FileChooserField chooser = new FileChooserField(currentFile, (byte) 0);
					try {
						DialogResult result = workspace.showDialog(new DialogOptions(140), Messages2.getString("title.window.import_configuration"), new Object[] { Messages2.getString("button.import"), Messages2.getString("interaction.import_configuration"), chooser }, 0, 5, 4, 2);
						if (result.index == 1) {
							try {
								JTextField field = (JTextField) chooser.getInput("o");
								currentFile = field.getText();
								Document loaded = loadAndMerge(new File(currentFile).getCanonicalPath());
								if (loaded != null) {
									document = loaded;
								}
								StringBuffer logMessage = new StringBuffer("import configuration file: ");
								logMessage.append(currentFile);
								logMessage.toString();
							} catch (Exception exception) {
							}
						}
					} catch (Exception exception) {
					} finally {
						Disposer.disposeAll(chooser);
					}
				}
			};
			// Writes the current values of all sources to the chosen file, each under its
			// sanitised label. When dirty is set, a password dialog supplies the key; if it is
			// cancelled, nothing is written. A null result from the build shows the generic error
			// dialog.
			ActionListener exportAction = new ActionListener() {
				public final void actionPerformed(ActionEvent event) {
					FileChooserField chooser = new FileChooserField(currentFile, (byte) 1);
					try {
						DialogResult result = workspace.showDialog(new DialogOptions(), Messages2.getString("title.window.export_configuration"), new Object[] { Messages2.getString("button.export"), Messages2.getString("interaction.export_configuration"), chooser }, 0, 5, 4, 2);
						if (result.index == 1) {
							try {
								JTextField field = (JTextField) chooser.getInput("o");
								currentFile = field.getText();
								if (dirty) {
									// Ask for a password and write the exported file encoded with it
									DialogResult dialogResult = workspace.showDialog(new TextComponentProvider(), Messages2.getString("text.get.password"), new Object[] { Messages2.getString("dialog.give.data"), "", null }, 1, 5);
									if (dialogResult.index == 1) {
										if (buildDocumentWithKey(currentFile, true, ByteCodec.createKey((String) dialogResult.value)) == null) {
											workspace.showDialog(new DefaultDialogOptions(), Messages2.getString("error"), new Object[] { Messages2.getString("error.operation.failed") }, 0, 1);
										}
										StringBuffer logMessage = new StringBuffer("export configuration file: ");
										logMessage.append(currentFile);
										logMessage.toString();
									}
								} else {
									if (buildDocument(currentFile, true) == null) {
										workspace.showDialog(new DefaultDialogOptions(), Messages2.getString("error"), new Object[] { Messages2.getString("error.operation.failed") }, 0, 1);
									}
									StringBuffer logMessage = new StringBuffer("export configuration file: ");
									logMessage.append(currentFile);
									logMessage.toString();
								}
							} catch (Exception exception) {
							}
						}
					} catch (Exception exception) {
					} finally {
						Disposer.disposeAll(chooser);
					}
				}
			};
			// Builds the final document from all sources, sets result 1 and closes through
			// BaseEditor's close.
			ActionListener restoreAction = new ActionListener() {
				public final void actionPerformed(ActionEvent event) {
					document = buildDocument(null);
					setResult(1);
					PreferencesPanel.super.close();
				}
			};
			JPanel treePanel = new JPanel();
			treePanel.setLayout(new BorderLayout());
			treePanel.add(scrollPane, "Center");
			treePanel.add(toolbar, "North");
			mainPanel = new JPanel();
			mainPanel.setBorder(BorderFactory.createMatteBorder(10, 10, 10, 10, (Icon) null));
			mainPanel.setLayout(new BorderLayout());
			if ((layoutFlags & 1) == 1) {
				mainPanel.add(panel, "Center");
				preferredSize = compactSize;
				mainPanel.setSize(compactSize);
			} else {
				SplitPane split = new SplitPane(1, treePanel, panel);
				split.setBorder(null);
				mainPanel.add(split, "Center");
				mainPanel.setSize(preferredSize);
			}
			mainPanel.updateUI();
			if ((layoutFlags & 2) != 2) {
				// The integer keys are the action codes under which the workspace looks these
				// listeners up.
				actions.put(new Integer(0x200), importAction);
				actions.put(new Integer(1024), exportAction);
				actions.put(new Integer(1), restoreAction);
			}
		} catch (Exception exception) {
		}
	}

	@Override
	public final void attachPanel(JPanel panel) {
	}

	@Override
	public final Dimension getPreferredSize() {
		return preferredSize;
	}

	@Override
	public Object getValue() {
		// Each call rebuilds the document from the current sources and replaces the stored one; no
		// file is written.
		document = buildDocument(null);
		return document;
	}

	/**
	 * Disposes the sources and drops page state. The tree and the document are left as they are.
	 */
	public final void destroy() {
		clearSources();
		selectedItem = null;
		scrollPane = null;
	}

	@Override
	public final void onActivated() {
		mainPanel.transferFocus();
	}

	/**
	 * An unreadable file is printed and yields null, so the caller keeps its current document.
	 */
	private Document loadAndMerge(String fileName) {
		try {
			Document doc = XmlUtils.readDocument(fileName);
			return this.mergeSources(doc);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	/**
	 * Applies the document to every source and returns the same document. A failure in one source
	 * is printed, and the others are still applied.
	 */
	private Document mergeSources(Document document) {
		try {
			Element root = document.getRootElement();
			for (int i = 0; i < this.loadedSources.size(); ++i) {
				try {
					this.applySource((ComponentProvider) this.loadedSources.get(i), root);
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
			return document;
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private void applySource(ComponentProvider source, Element parent) {
		if (source == null) {
			return;
		}
		this.applyProvider(source.getSettings(), parent);
	}

	/**
	 * For each setting name, finds or creates its element under parent and hands it to
	 * provider.setElement. A null element is skipped, and a failing name is printed without
	 * stopping the others.
	 */
	public final void applyProvider(ConfigurableComponent provider, Element parent) {
		ListTriple config = provider.getConfig();
		for (int i = 0; i < config.getCount(); ++i) {
			try {
				Element element = ConfigXmlHelper.findOrCreateElement(config.getName(i), parent, false);
				if (element != null) {
					provider.setElement(config.getName(i), element);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}

	/**
	 * Only changes what getPreferredSize reports; mainPanel keeps the size set in buildPanel.
	 */
	public final void setPanelSize(Dimension size) {
		this.preferredSize = size;
	}

	public final void setDirty(boolean isDirty) {
		this.dirty = isDirty;
	}

	public final JPanel getToolbar() {
		return toolbar;
	}
}
