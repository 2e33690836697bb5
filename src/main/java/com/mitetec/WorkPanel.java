/*
 * Swing panel with a list of project trees on the left and, on the right, a detail area topped by
 * a field that shows the current selection path. Each addNode call wraps a path in a ProjectTree
 * whose selection listener does all the work. On a selection it clears the result table, then
 * loads XML rows for the chosen item inside a foxtrot Job, and finally shows the table and the " /
 * "-joined path. The apply method appends rows built from selected file entries, and saveRows
 * writes the table rows back as XML. The openIds list mirrors the entry ids so that nodes can be
 * removed later.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import foxtrot.Job;
import foxtrot.Worker;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public final class WorkPanel extends ContentPanel implements SelectionAction2 {

  public final ListPanel tree = new ListPanel(130);

  /**
   * Kept at NORTH of the detail panel; showPanel re-adds it after each removeAll, so it survives
   * every panel swap.
   */
  private final FieldLabel searchField = new FieldLabel(520);

  private final JPanel detailPanel = new JPanel();

  /**
   * Ids are stored as Strings, so remove(String) in removeNode matches by equality and is not read
   * as remove-by-index.
   */
  private final java.util.List openIds = new ArrayList();

  /**
   * Set only by the selection listener; it stays null until the first selection, and
   * reloadSelected reads it then.
   */
  public ProjectTree selectedNode = null;

  public BackupEntry selectedItem = null;

  @SuppressWarnings("unused")
  private int count;

  /**
   * Filled column-major by loadRows; rowCount is assigned by hand after each change, so it must be
   * kept in step with the data.
   */
  @SuppressWarnings("unchecked")
  private final SortableTablePanel resultTable = new SortableTablePanel(FileRecord.COLUMNS);

  public WorkPanel() {
    super();
    detailPanel.setLayout(new BorderLayout());
    detailPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(0, 2,
            0, 2), ShadowBevelBorder.getInstance()));
    detailPanel.add(searchField, BorderLayout.NORTH);
    // The search entry is added first, with no tree component of its own, and its id is not
    // recorded in openIds.
    tree.addEntry(null, Messages2.getString("text.search"), CachedImage
            .loadImage("/panels/searchfile.png").icon, new Color(255, 155, 155)); //$NON-NLS-1$
    setLayout(new BorderLayout());
    add(new SplitPane(JSplitPane.HORIZONTAL_SPLIT, tree, detailPanel, 240), BorderLayout.CENTER);
  }

  /**
   * Sets text and tooltip together, then asks the main window to refresh its title.
   */
  private void setSearchText(final String text) {
    searchField.setText(text);
    searchField.setToolTipText(text);
    searchField.updateUI();
    getMain().updateTitle();
  }

  public final String getSearchText() {
    return searchField.getText();
  }

  public final int addNode(final String path, final String text, final Icon icon) {
    return addNode(path, text, icon, false);
  }

  /**
   * The ProjectTree receives the path with a trailing file separator, while the entry key keeps
   * the bare path; for example, "/a" gives the tree "/a" plus the separator and the key "/a".
   */
  public final int addNode(final String path, final String text, final Icon icon,
          final boolean expanded) {
    ProjectTree tree;
    int result = 0;
    result = this.tree.addEntry(tree = attachListener(new ProjectTree(getApp(), path
            + PlatformInfo.fileSeparator, text, icon)), text, icon);
    this.tree.getEntry(result).key = path;
    this.tree.getEntry(result).setExpanded(expanded);
    // Recording the id here lets removeAllNodes remove every tree added through this method.
    openIds.add(String.valueOf(result));
    return result;
  }

  private ProjectTree attachListener(final ProjectTree tree) {
    tree.addTreeSelectionListener(new TreeSelectionListener() {

      /*
       * (non-Javadoc)
       * @see javax.swing.event.TreeSelectionListener#valueChanged(javax.swing.event.TreeSelectionEvent)
       */
      public final void valueChanged(final TreeSelectionEvent event) {
        final ProjectTree source = (ProjectTree) event.getSource();
        final TreePath path = event.getNewLeadSelectionPath();
        // A null lead path comes from a cleared selection, so the selection fields and the detail
        // area keep their old state.
        if (path == null) {
          return;
        }
        final DefaultMutableTreeNode lastPathComponent = (DefaultMutableTreeNode) path
                .getLastPathComponent();
        final BackupEntry userObject = (BackupEntry) lastPathComponent.getUserObject();
        selectedNode = source;
        selectedItem = userObject;
        // For ids above 1, the table is emptied and the wait text is shown before the blocking
        // load starts.
        if (userObject.id > 1) {
          setSearchText(Messages2.getString("please.wait")); //$NON-NLS-1$
          resultTable.tableModel.rowCount = 0;
          resultTable.tableModel.reapplySort();
        }
        // foxtrot's Worker.post runs the Job off the event thread and keeps dispatching events
        // meanwhile, returning the Job's result (here the path label) when it finishes.
        final String text = (String) Worker.post(new Job() {

          public final Object run() {
            if (userObject.id > 1) {
              loadRows(source, userObject);
            }
            final java.util.List list = new ArrayList();
            // Walks from the selected node up to the root, collecting names leaf-first.
            DefaultMutableTreeNode node = lastPathComponent;
            while (node != null) {
              list.add(((BackupEntry) node.getUserObject()).name);
              node = (DefaultMutableTreeNode) node.getParent();
            }
            final StringBuffer sb = new StringBuffer();
            // Reads the list backwards to get root-first order; j counts the appended parts so the
            // separator goes only between them, e.g. root "R", child "d", leaf "f" give "R / d /
            // f".
            for (int i = list.size() - 1, j = 0; i >= 0; i--, j++) {
              if (j > 0) {
                sb.append(" / "); //$NON-NLS-1$
              }
              sb.append(list.get(i).toString().trim());
            }
            return sb.toString();
          }
        });
        // Only after the Job returns is the table notified and re-sorted; other ids get an empty
        // detail area under the path field.
        if (userObject.id > 1) {
          resultTable.tableModel.fireTableDataChanged();
          resultTable.tableModel.reapplySort();
          showPanel(resultTable.tableView);
        } else {
          showPanel(null);
        }
        setSearchText(text);
      }
    });
    return tree;
  }

  /**
   * Resolves the item's file from the tree's root label plus the item path; a missing or
   * zero-length file leaves the table untouched.
   */
  private void loadRows(final ProjectTree tree, final BackupEntry item) {
    FileEntry2 entry;
    entry = getApp().currentProject.fileSystem.fromPath(ProjectTree.getRootLabel(tree) + item.getPath());
    if (entry.exists() && entry.getLength() > 0) {
      resultTable.tableModel.rowCount = 0;
      AbstractPlugin stream = getApp().currentProject.fileSystem.createStreamFactory();
      try {
        final Document document = XmlUtils.readDocument(getApp().currentProject.fileSystem.openInputStream(
                entry, stream));
        final java.util.List list = document.selectNodes("//node"); //$NON-NLS-1$
        final java.util.List rows = new ArrayList();
        // Each //node element becomes a FileRecord; an element that fails to convert is printed
        // and skipped, so row count can be less than node count.
        for (int i = 0; i < list.size(); i++) {
          try {
            rows.add(new FileRecord((Element) list.get(i)));
          } catch (final Exception e) {
            e.printStackTrace();
          }
        }
        String[][] values;
        // The data array is indexed [column][row], and element [1] of each field pair is the
        // stored value; 3 records give each column an array of 3.
        final Comparable[][] data = new Comparable[FileRecord.COLUMNS.length][rows.size()];
        for (int i = 0; i < rows.size(); i++) {
          values = ((FileRecord) rows.get(i)).toFields();
          for (int j = 0; j < values.length; j++) {
            data[j][i] = values[j][1];
          }
        }
        resultTable.tableModel.setData(data, null);
        resultTable.tableModel.rowCount = rows.size();
      } catch (final Exception e) {
        getApp().showDialog(new DefaultDialogOptions(),
                Messages2.getString("error"), new Object[] { Messages2.getString("error.load.data") },
                0, 1);
      } finally {
        stream.close();
      }
    }
    // This pause runs inside the Job on the worker thread, so it delays the result and not the
    // event thread.
    ThreadUtils.sleep(1000);
  }

  private void showPanel(final Component component) {
    try {
      // Any exception from removeAll is swallowed so that the field is still re-added below.
      detailPanel.removeAll();
    } catch (final Exception e) {
      // Ignore
    }
    detailPanel.add(searchField, BorderLayout.NORTH);
    if (component != null) {
      detailPanel.add(component, BorderLayout.CENTER);
    }
    detailPanel.updateUI();
  }

  public final void removeNode(final int id) {
    tree.removeEntry(id);
    openIds.remove(String.valueOf(id));
  }

  /**
   * Each stored String id is parsed back to an int before removal, and the list is cleared after
   * the loop, not during it.
   */
  public final void removeAllNodes() {
    for (int i = 0; i < openIds.size(); i++) {
      tree.removeEntry(Integer.parseInt(openIds.get(i).toString()));
    }
    openIds.clear();
  }

  /*
   * (non-Javadoc)
   * @see com.mitetec.ContentPanel#onDeactivate()
   */
  public final void onDeactivate() {
    // The ids are dropped without removing entries one by one, and the list panel is then handed
    // to Disposer.disposeAll.
    openIds.clear();
    Disposer.disposeAll(tree);
  }

  /*
   * (non-Javadoc)
   * @see com.mitetec.ContentPanel#onEnter()
   */
  public final void onEnter() {
    // Nothing here yet
  }

  /*
   * (non-Javadoc)
   * @see com.mitetec.ContentPanel#build()
   */
  public final void build() {
    // Nothing here yet
  }

  /*
   * (non-Javadoc)
   * @see com.mitetec.Component#createComponent()
   */
  public final java.awt.Component createComponent() {
    return tree;
  }

  /*
   * (non-Javadoc)
   * @see com.mitetec.Component#getName()
   */
  public final String getName() {
    return Messages2.getString("internal.panel.work.|.1.main.internal.work"); //$NON-NLS-1$
  }

  /*
   * (non-Javadoc)
   * @see com.mitetec.Component#getIcon()
   */
  public final CachedImage getIcon() {
    return CachedImage.loadImage("/panels/work.png"); //$NON-NLS-1$
  }

  /*
   * (non-Javadoc)
   * @see com.mitetec.Component#getClasses()
   */
  public final Class[] getClasses() {
    return null;
  }

  /**
   * Gets the tree.
   * 
   * @return the tree
   */
  public final ListPanel getTree() {
    return tree;
  }

  /*
   * (non-Javadoc)
   * @see com.mitetec.SelectionAction2#apply(com.mitetec.FileManagerPanel, com.mitetec.FileEntry2[])
   */
  public final void apply(final FileManagerPanel fileManager, final FileEntry2[] selected) {
    // Each selected entry becomes a row with a fixed type "Word" and version "1.0", plus its name,
    // length, modification date and path.
    String[][] values;
    FileRecord row;
    Comparable[] data;
    int id = resultTable.tableModel.rowCount;
    for (int k = 0; k < selected.length; k++) {
      row = new FileRecord(selected[k].getName(), "Word", selected[k].getLength(), new Date(selected[k]
              .getLastModified()), "1.0", fileManager.fileSystem.getPathString(selected[k]));
      values = row.toFields();
      data = new Comparable[values.length];
      for (int i = 0; i < values.length; i++) {
        data[i] = values[i][1];
      }
      resultTable.tableModel.addRow(data);
      id++;
    }
    // New rowCount is the old one plus the number of selected entries; for example, 4 existing
    // rows and 2 selected give 6.
    resultTable.tableModel.rowCount = id;
    // Dumps every row and column to standard output, cell by cell.
    System.out.println("rowCount: " + resultTable.tableModel.rowCount);
    for (int i = 0; i < resultTable.tableModel.rowCount; i++) {
      for (int j = 0; j < resultTable.tableModel.getColumnCount(); j++) {
        System.out.print(": " + resultTable.tableModel.getValueAt(i, j) + " | ");
      }
      System.out.println("");
    }
    resultTable.tableModel.reapplySort();
    resultTable.table.updateUI();
  }

  /**
   * Gets the selectedNode.
   * 
   * @return the selectedNode
   */
  public final ProjectTree getSelectedNode() {
    return selectedNode;
  }

  /**
   * Gets the selectedItem.
   * 
   * @return the selectedItem
   */
  public final BackupEntry getSelectedItem() {
    return selectedItem;
  }

  /**
   * Save rows.
   */
  @SuppressWarnings("unused")
  private void reloadSelected() {
    // Writes the current table rows to the selected item's file; both selection fields are null
    // until a selection event fires.
    saveRows(selectedNode, selectedItem);
  }

  /**
   * Save rows.
   * 
   * @param tree
   *            the tree
   * @param item
   *            the item
   */
  private void saveRows(final ProjectTree tree, final BackupEntry item) {
    FileEntry2 entry;
    entry = getApp().currentProject.fileSystem.fromPath(ProjectTree.getRootLabel(tree) + item.getPath());
    final java.util.List rows = new ArrayList();
    for (int i = 0; i < resultTable.tableModel.rowCount; i++) {
      try {
        final String[] array = new String[resultTable.tableModel.getColumnCount()];
        for (int j = 0; j < array.length; j++) {
          // Each cell is converted with toString, so a null cell throws and that row is printed
          // and skipped.
          array[j] = resultTable.tableModel.getValueAt(i, j).toString();
        }
        rows.add(new FileRecord(array));
      } catch (final Exception e) {
        e.printStackTrace();
      }
    }
    final Document document = DocumentHelper.createDocument();
    // All records go under a single "nodes" root element, which FileRecord.writeTo extends one
    // record at a time.
    final Element root = document.addElement("nodes"); //$NON-NLS-1$
    for (int i = 0; i < rows.size(); i++) {
      ((FileRecord) rows.get(i)).writeTo(root);
    }
    AbstractPlugin stream = getApp().currentProject.fileSystem.createStreamFactory();
    try {
      XmlUtils.writeDocument(document, getApp().currentProject.fileSystem.openOutputStreamOf(entry, false,
              stream));
    } catch (final Exception e) {
      // Write failures are only printed; the stream factory is still closed in finally.
      e.printStackTrace();
    } finally {
      stream.close();
    }
  }

}
