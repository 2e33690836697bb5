/*
 * Builds the context menu for a tabbed pane, acting on whichever window is selected in it. A
 * maximize or restore item is always present. With withCloseActions the menu also gets close,
 * close-all and hideaway items, and a configuration item follows when the selected window's
 * content offers an options panel. Each listener is an anonymous class that copies the build
 * arguments into its own fields, so a menu keeps acting on the state it was built with.
 */
package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.KeyStroke;

public final class TabPopupMenuFactory
{
    private static final boolean DEBUG = false;

    /**
     * The selected component must be a MaximizableWindow, since it is cast both here and when the
     * maximize item fires.
     */
    public final PopupMenu buildTabMenu(WorkspaceController workspace, TitledTabbedPane tabbedPane, boolean maximized, boolean withCloseActions)
    {
        PopupMenu menu = new PopupMenu();

        // The label follows the state at build time, restore when maximized and maximize
        // otherwise; Ctrl+E is shown as the accelerator.
        IconMenuItem maximizeItem = new IconMenuItem(Messages2.getString(maximized ? "button.restore" : "button.maximize")).withDefaultIcon();
        maximizeItem.setAccelerator(KeyStroke.getKeyStroke("control pressed E"));
        maximizeItem.addActionListener(new ActionListener() {
            public TabPopupMenuFactory outer;
            private final TitledTabbedPane     capturedTabs;
            private final WorkspaceController  capturedWorkspace;
            private final boolean              capturedMaximized;

            {
                outer = TabPopupMenuFactory.this;
                capturedTabs = tabbedPane;
                capturedWorkspace = workspace;
                capturedMaximized = maximized;
            }

            // Asks the window for the opposite of the captured state, so a menu kept after the
            // state changes would request the same change again.
            public final void actionPerformed(ActionEvent event)
            {
                ((MaximizableWindow) capturedTabs.getSelectedComponent()).updateInput(capturedWorkspace, !capturedMaximized);
            }
        });
        // Stays null when close actions are not wanted, and is only added to the menu in that
        // branch.
        IconMenuItem closeItem = null;

        if (withCloseActions)
        {
            closeItem = new IconMenuItem(Messages2.getString("button.close"), CachedImage.loadImage("window/close16x16.png").icon);
            closeItem.setAccelerator(KeyStroke.getKeyStroke("control shift pressed X"));
            closeItem.addActionListener(new ActionListener() {
                public TabPopupMenuFactory outer;
                private final WorkspaceController  capturedWorkspace;

                {
                    outer = TabPopupMenuFactory.this;
                    capturedWorkspace = workspace;
                }

                public final void actionPerformed(ActionEvent event)
                {
                    try
                    {
                        // Closing is delegated to CloseTabAction through register, with the
                        // workspace and null for every other argument; failures are printed, not
                        // shown.
                        new CloseTabAction().register(capturedWorkspace, null, null, null, null);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            });
            IconMenuItem hideawayItem = new IconMenuItem(Messages2.getString("button.add.to.hideaway")).withDefaultIcon();
            hideawayItem.setAccelerator(KeyStroke.getKeyStroke("control pressed H"));
            hideawayItem.addActionListener(new ActionListener() {
                public TabPopupMenuFactory outer;
                private final WorkspaceController  capturedWorkspace;
                private final TitledTabbedPane     capturedTabs;

                {
                    outer = TabPopupMenuFactory.this;
                    capturedWorkspace = workspace;
                    capturedTabs = tabbedPane;
                }

                public final void actionPerformed(ActionEvent event)
                {
                    // The captured tab pane is handed to a HideawayAddAction, which the workspace
                    // receives as a tool window with a false flag.
                    capturedWorkspace.addToolWindow(new HideawayAddAction(capturedTabs), false);
                }
            });
            IconMenuItem closeInactiveItem = new IconMenuItem(Messages2.getString("button.close_all_tabbed")).withDefaultIcon();
            closeInactiveItem.addActionListener(new ActionListener() {
                public TabPopupMenuFactory outer;
                private final WorkspaceController  capturedWorkspace;


                {
                    outer = TabPopupMenuFactory.this;
                    capturedWorkspace = workspace;
                }

                public final void actionPerformed(ActionEvent event)
                {
                    try
                    {
                        // The close-all item is backed by ClearListAction, registered the same way
                        // as the close item.
                        new ClearListAction().register(capturedWorkspace, null, null, null, null);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }
            });
            // With close actions the order is maximize, separator, close, close-all, separator,
            // hideaway.
            menu.add(maximizeItem);
            menu.addSeparator();
            menu.add(closeItem);
            menu.add(closeInactiveItem);
            menu.addSeparator();
            menu.add(hideawayItem);
        }
        else
        {
            // Without close actions the menu starts with the maximize item alone.
            menu.add(maximizeItem);
        }
        // Null here means the selected window has no options panel, and then no configuration item
        // or separator is added.
        BaseView configView = ((MaximizableWindow) tabbedPane.getSelectedComponent()).content.getOptionsPanel();

        if (configView != null)
        {
            IconMenuItem configItem = new IconMenuItem(Messages2.getString("menu.configuration")).withDefaultIcon();
            configItem.addActionListener(new ActionListener() {
                public TabPopupMenuFactory outer;
                private final WorkspaceController  capturedWorkspace;
                private final BaseView             capturedConfigView;

                {
                    outer = TabPopupMenuFactory.this;
                    capturedWorkspace = workspace;
                    capturedConfigView = configView;
                }

                public final void actionPerformed(ActionEvent e)
                {
                    // Opens the captured options panel in a dialog titled with the configuration
                    // label.
                    capturedWorkspace.showDialog(capturedConfigView, Messages2.getString("menu.configuration"), null, 0, 1);
                }
            });
            menu.addSeparator();
            menu.add(configItem);
        }
        return menu;
    }
}
