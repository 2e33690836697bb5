/*
 * Builds a popup menu of named markers loaded by MarkerTool, shown as check-box items. Picking an
 * item turns its raw name into a case-insensitive glob filter and refreshes the file panel;
 * picking the checked item again clears the filter. The panel asks containsFile whether an entry
 * matches. The menu is rebuilt each time it is shown and ends with a configuration item whose
 * handler can trigger another rebuild.
 */
package com.mitetec;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;

public final class BackupMenu implements Lifecycle {

  final MarkerTool cache = new MarkerTool();

  private final PopupMenu menu = new PopupMenu();

  private final ActionListener listener;

  final WorkspaceController context;

  private String selectedName = "";

  private List selectedFilter = null;

  private UserDataCheckBoxMenuItem selectedItem = null;

  private FileManagerPanel project = null;

  public BackupMenu(WorkspaceController context, FileManagerPanel panel) {
    this.context = context;
    project = panel;

    listener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {

        // selectedItem is the item that was checked at the last rebuild, so clicking it again
        // deselects.
        if (selectedItem != null && e.getSource().equals(selectedItem)) {
          // second click
          selectName(null);
        }
        else {
          selectName(e.getActionCommand());
        }
      }
    };
  }

  private void selectName(String path) {
    // The names are compared by reference, not with equals, so an equal name held in a different
    // String object still counts as a change and causes a refresh.
    boolean changed = (selectedName != path);

    selectedName = path;
    if (selectedName == null) {
      selectedFilter = null;
    }
    else {
      selectedFilter = RegexUtil.parseCaseInsensitiveGlobList(selectedName);
    }
    if (changed && project != null) {
      project.onRefresh();
    }

  }

  private void rebuildMenu() {
    try {
      menu.removeAll();
    }
    catch (Exception e) {
    }

    List names = cache.loadDocuments();
    MarkerConfig nameFmt = new MarkerConfig();

    selectedItem = null;
    for (int i = 0; i < names.size(); i++) {
      Document data = (Document) names.get(i);

      try {
        // If the configured element is missing, getText throws, the exception is printed and that
        // marker gets no item.
        Element dataElement = (Element) data.selectSingleNode(new ConfigXmlHelper().configPath(nameFmt.getName()));

        String rawName = dataElement.getText();
        String actualName = nameFmt.process(dataElement.getText(), data);
        UserDataCheckBoxMenuItem line = new UserDataCheckBoxMenuItem(actualName);
        // The check state is decided by the raw name, and the action command carries that raw name
        // back to selectName.
        line.setSelected(rawName.equals(selectedName));
        if (rawName.equals(selectedName)) {
          selectedItem = line;
        }
        line.setToolTipText(rawName);
        line.addActionListener(listener);
        line.setActionCommand(rawName);
        menu.add(line);
      }
      catch (Exception x) {
        x.printStackTrace();
      }
    }
    menu.addSeparator();
    IconMenuItem line = new IconMenuItem(Messages2.getString("menu.configuration"),
                                         null,
                                         new CompletionHandler(this));
    menu.add(line);

  }

  public final void showMenu(Component origin) {
    SwingHelper.refreshPopupMenu(menu);
    rebuildMenu();
    // The negative x places the menu's right edge at the origin's left edge, just below the
    // origin.
    menu.show(origin, -(menu.getPreferredSize().width), origin.getHeight());
  }

  public final boolean containsFile(FileEntry2 f) {
    // With no selection, no file matches.
    if (selectedFilter == null) {
      return false;
    }

    if (RegexUtil.findExactMatch(selectedFilter, f.getName()) != null) {
      return true;
    }
    return false;
  }

  public final void reset() {
    if (selectedFilter != null) {
      // The list is emptied but stays non-null, so later containsFile calls test against the empty
      // list. Clearing project stops any further refreshes.
      selectedFilter.clear();
    }
    try {
      menu.removeAll();
    }
    catch (Exception ignore) {
    }
    selectedItem = null;
    project = null;
  }

  public final void dispose() {
    reset();
  }

  /** Rebuilds the menu after the markers were configured. */
  public static final void triggerRebuild(BackupMenu menu) {
    menu.rebuildMenu();
  }

  public final void finalize() throws Throwable {
    super.finalize();
    reset();
  }

}
