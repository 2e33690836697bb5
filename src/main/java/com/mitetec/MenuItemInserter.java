/*
 * Inserts a clickable item at the top of the menu that holds the InsertConfiguration item. If an
 * item with the same label already exists, nothing is added. Otherwise an IconMenuItem is added
 * whose listener creates a new instance of the command's class on each click. That instance is
 * then given the stored workspace, menu, id, parameter and data through register.
 */
package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public final class MenuItemInserter {

    public static final void insertMenuItem(final int mode,
                                            final String appendix,
                                            final boolean fixed,
                                            final Object command,
                                            final Icon icon,
                                            final WorkspaceController context,
                                            final MenuManager menu,
                                            final String id,
                                            final String param,
                                            final Object data) {
        // With a null id nothing is inserted.
        if (id == null) {
            return;
        }

        // The label is appendix, plus the id item's text when fixed is set. For example, "Run "
        // and "Build" give "Run Build".
        String text = appendix;
        final JMenuItem tab;
        tab = menu.getMenuItem(id);
        if (fixed) {
            text += tab.getText();
        }
        final JMenuItem itemInsert = menu.getMenuItem(MenuManager.normalizePath("InsertConfiguration"));
        // Labels are compared case-insensitively among the JMenuItem siblings. When an icon is
        // given, a match counts as a duplicate only if the existing item has no icon or an equal
        // one. So the same label with a different icon still gets a new item.
        for (int i = 0; i < itemInsert.getParent().getComponentCount(); i++) {
            if (itemInsert.getParent().getComponent(i) instanceof JMenuItem) {
                if (((JMenuItem) itemInsert.getParent().getComponent(i)).getText().equalsIgnoreCase(text)) {
                    if (icon != null) {
                        if (((JMenuItem) itemInsert.getParent().getComponent(i)).getIcon() == null
                                || ((JMenuItem) itemInsert.getParent().getComponent(i)).getIcon().equals(icon)) {
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }
        }
        // In mode 1 a separator is appended and then moved to index 0 by re-adding the last
        // component there. The new item is inserted above it afterwards, so the separator ends up
        // just below the new item. This path requires the parent to be a JPopupMenu.
        if (mode == 1) {
            ((JPopupMenu) itemInsert.getParent()).addSeparator();
            itemInsert.getParent().add(itemInsert.getParent().getComponent(itemInsert.getParent().getComponentCount() - 1), 0);
        }
        // A missing icon is replaced by the shared EmptyIcon instance.
        itemInsert.getParent().add(new IconMenuItem(text, (icon == null ? EmptyIcon.getInstance() : icon),
                new ActionListener() {
                    private final Object commandPrototype = command;
                    private final WorkspaceController workspace = context;
                    private final MenuManager menuManager = menu;
                    private final String actionId = id;
                    private final String actionParam = param;
                    private final Object extra = data;

                    public final void actionPerformed(final ActionEvent evt) {
                        try {
                            // The command object only supplies its class. That class needs an
                            // accessible no-argument constructor and must implement
                            // MenuActionHandler. Any failure here is silently dropped.
                            final MenuActionHandler action = (MenuActionHandler) commandPrototype.getClass().newInstance();
                            action.register(workspace, menuManager, actionId, actionParam, extra);
                        } catch (Exception e) {
                            return;
                        }
                    }

                }), 0);
    }
}
