/*
 * Lets the user pick an "open with" action for the active panel's selected entry from a dialog
 * list, then clicks the chosen menu item. execute passes the selection to showOpenWithMenu, which
 * wraps each built JMenuItem in a MenuItemHolder and shows them in a CheckableListPanel on the
 * Swing event thread. A configuration button closes the dialog, updates menu state and rebuilds
 * the list; a quick double click confirms the choice.
 */
package com.mitetec;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public final class OpenWithAction implements Command {
  public final int execute(WorkspaceController host, int i, KeyEvent event, KeyStroke stroke, Object o) throws Exception {
    FileManagerPanel session = (FileManagerPanel) host.getActivePanel();
    FileEntry2 source = session.getSelectedEntry();
    showOpenWithMenu(host, session, source);
    return 0;
  }
  public final void showOpenWithMenu(WorkspaceController host, FileManagerPanel session, FileEntry2 source) {
    List menuItems = ContextMenuBuilder.buildOpenWithItems(host, session, source.getName(), session.fileSystem.getPathString(source));
    List menuHolders = new ArrayList<>();
    // A null item list leaves the dialog empty.
    if (menuItems != null) {
      for (int i = 0; i < menuItems.size(); i++) {
        menuHolders.add(new MenuItemHolder((JMenuItem) menuItems.get(i)));
      }
    }
    CheckableListPanel checkPanel = new CheckableListPanel(new Dimension(400, 150), false).hideButtons();
    ToolBarButton configButton = new ToolBarButton(Messages2.getString("menu.configuration"), null, 0, 1);
    configButton.addActionListener(new ActionListener() {
      private final CheckableListPanel dialog;
      private final WorkspaceController workspace;
      private final FileManagerPanel panel;
      private final FileEntry2 entry;
      {
        dialog = checkPanel;
        workspace = host;
        panel = session;
        entry = source;
      }
      public final void actionPerformed(ActionEvent event) {
        // Result 4 closes the current dialog without clicking anything, since only result 1
        // triggers a click.
        dialog.setResult(4);
        dialog.close();
        ContextMenuBuilder.updateMenuState(workspace);
        // Reopens the dialog with items rebuilt after the configuration update.
        showOpenWithMenu(workspace, panel, entry);
      }
    });
    JPanel configPanel = new JPanel();
    configPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    configPanel.setBorder(SwingHelper.sideMatteBorder);
    configPanel.add(configButton);
    checkPanel.contentPanel.add(configPanel, "South");
    checkPanel.table.addMouseListener(new MouseAdapter() {
      private long lastClickTime;
      public OpenWithAction outer;
      private final CheckableListPanel dialog;
      {
        dialog = checkPanel;
        lastClickTime = 0;
      }
      public final void mousePressed(MouseEvent event) {
        if (SwingUtilities.isLeftMouseButton(event)) {
          long currentTime = event.getWhen();
          // a second left click within 450 ms confirms the selection
          if (currentTime - lastClickTime < 450) {
            dialog.setResult(1);
            dialog.close();
            // Reset so a third quick click does not count as another double click.
            lastClickTime = 0;
          } else {
            lastClickTime = currentTime;
          }
        }
      }
    });
    // The dialog opens only after the current event finishes, so execute returns 0 before any
    // choice is made.
    SwingUtilities.invokeLater(new Runnable() {
      public OpenWithAction outer;
      private final WorkspaceController workspace;
      private final CheckableListPanel dialog;
      private final List items;
      {
        workspace = host;
        dialog = checkPanel;
        items = menuHolders;
      }
      public final void run() {
        DialogResult dialogResult = workspace.showDialog(dialog,
            Messages2.getString("choice..."),
            new Object[]{Messages2.getString("menu.open_with") + ":", items},
            0,
            5,
            1);
        // Only a confirmed result with a non-empty selection clicks, and only the first selected
        // item.
        if (dialogResult != null && dialogResult.index == 1) {
          List selected = (List) dialogResult.value;
          if (selected != null && selected.size() > 0) {
            ((MenuItemHolder) selected.get(0)).click();
          }
        }
      }
    });
  }
  public final void finalize() throws Throwable {
    super.finalize();
  }
  /**
   * No state is kept, so these hooks do nothing.
   */
  public final void setTarget(Object o) {
    return;
  }
  public final void release() {
    return;
  }
  public final void dispose() {
    return;
  }
}
