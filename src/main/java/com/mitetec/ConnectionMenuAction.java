/*
 * Shows a dialog listing the other items in the FTP, SFTP and network menus and runs the menu
 * command of the item the user picks. It finds each category's "New..." item through MenuRegistry.
 * It takes that item's sibling JMenuItems from its parent container as the choices and labels each
 * one with the category's localized name. A double click in the list confirms in the same way as
 * the dialog's OK result. Only the first selected entry is run.
 */
package com.mitetec;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

public final class ConnectionMenuAction
extends AbstractMenuAction {
    public final void releaseResources() {
    }

    public final void register(WorkspaceController workspaceController, MenuManager menuManager, String string, String string2, Object object) {
        // The two arrays are parallel: the menu item at index n pairs with the label prefix at
        // index n of stringArray.
        JMenuItem[] jMenuItemArray = new JMenuItem[]{MenuRegistry.instance.getMenuItem(MenuManager.joinPath(new String[]{"FTP", "NewFTP"})), MenuRegistry.instance.getMenuItem(MenuManager.joinPath(new String[]{"SFTP", "NewSFTP"})), MenuRegistry.instance.getMenuItem(MenuManager.joinPath(new String[]{"NETWORK", "NewNetwork"}))};
        String[] stringArray = new String[]{Messages2.getString("menu.ftp"), Messages2.getString("menu.sftp"), Messages2.getString("menu.network")};
        ArrayList<MenuItemHolder> arrayList = new ArrayList<MenuItemHolder>();
        int n = 0;
        while (n < jMenuItemArray.length) {
            Container container = jMenuItemArray[n].getParent();
            int n2 = 0;
            while (n2 < container.getComponentCount()) {
                // The "New..." item itself and children that are not JMenuItems, such as
                // separators, are skipped, so only sibling entries become choices; a label reads
                // like "<menu.ftp text>: <item text>".
                if (!container.getComponent(n2).equals(jMenuItemArray[n]) && container.getComponent(n2) instanceof JMenuItem) {
                    arrayList.add(new MenuItemHolder((JMenuItem)container.getComponent(n2), new StringBuffer(String.valueOf(stringArray[n])).append(":").append(" ").append(((JMenuItem)container.getComponent(n2)).getText()).toString()));
                }
                ++n2;
            }
            ++n;
        }
        final CheckableListPanel checkableListPanel = new CheckableListPanel(new Dimension(400, 200), false).hideButtons();
        checkableListPanel.table.addMouseListener(new MouseAdapter(){
            private long lastClick;
            private final CheckableListPanel panel;
            {
                this.panel = checkableListPanel;
                this.lastClick = 0;
            }
            public final void mousePressed(MouseEvent mouseEvent) {
                if (SwingUtilities.isLeftMouseButton(mouseEvent)) {
                    long l = mouseEvent.getWhen();
                    // a second click within 450 ms confirms the choice
                    if (l - this.lastClick < 450) {
                        this.panel.setResult(1);
                        this.panel.close();
                        // Resetting to 0 makes a third quick click count as a new first click
                        // rather than confirming again.
                        this.lastClick = 0;
                    } else {
                        this.lastClick = l;
                    }
                }
            }
        });
        DialogResult dialogResult = workspaceController.showDialog(checkableListPanel, Messages2.getString("choice..."), new Object[]{new StringBuffer(String.valueOf(Messages2.getString("menu.network.list"))).append(":").toString(), arrayList}, 0, 5, 1);
        // Index 1 is the confirming result, which the double click also sets; any other result, or
        // a null one, runs nothing.
        if (dialogResult != null && dialogResult.index == 1) {
            List selected = (List)dialogResult.value;
            if (selected != null && selected.size() > 0) {
                MenuItemHolder menuItemHolder = (MenuItemHolder)selected.get(0);
                MenuRegistry.instance.runCommand(menuItemHolder.item.getActionCommand());
            }
        }
    }
}
