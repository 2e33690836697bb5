/*
 * Shows a list of backup source entries under a read-only options area and keeps the saved file
 * list in step with it. Entries arrive through apply and leave through the Delete key or the popup
 * delete item, and each change is followed by refreshList, which writes every entry's path string
 * to BackupConfig under currentPath. load must run first to set currentPath, fill the options and
 * ask BackupConfig to load the stored list for that path. Enter, or a double click on a selected
 * entry, schedules a MoveFileAction for the first selected entry, and onDeactivate empties the
 * view and disposes the item manager.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public final class BackupPanel2 extends ContentPanel implements SelectionListener, SelectionAction2, ItemSource {

    /**
     * Adds entries to and removes them from the list model, and is disposed in onDeactivate.
     */
    private final ItemListManager itemListManager = new ItemListManager();
    /**
     * Holds FileEntry values, because getSelectedItems and refreshList cast each element to
     * FileEntry.
     */
    private final TooltipList sourceListView = new TooltipList(new DefaultListModel());

    private BackupConfig backupConfig = new BackupConfig();
    /**
     * Supplies the option keys and the editing component that load fills from the saved values,
     * and the value used in the title.
     */
    private BackupOptions pathResolver = new BackupOptions();

    /**
     * Holds only the options component, which is replaced on each load.
     */
    private JPanel contentPanel = (JPanel) SwingHelper.applyRightPadding(new JPanel());

    /**
     * Key for reading the options and saving the source list; it stays null until load reads it
     * from the //path node.
     */
    public String currentPath = null;

    public BackupPanel2() {
        this.contentPanel.setLayout(new BorderLayout());
        // set up a popup menu to remove items.
        PopupMenu popupMenu = new PopupMenu();
        // Deletes the selected entries through onIndicesChanged, the same path the Delete key
        // listener below takes.
        IconMenuItem deleteItem = new IconMenuItem(Messages2.getString("menuitem.delete"), (CachedImage.loadImage("textfield/delete.png")).icon);
        deleteItem.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent event) {
                try {
                    BackupPanel2.this.onIndicesChanged(getSourceList(BackupPanel2.this).getSelectedIndices());
                } catch (Exception e) {
                    return;
                }
            }
        });
        popupMenu.add(deleteItem);
        this.sourceListView.addKeyListener(new KeyAdapter() {
            public final void keyPressed(KeyEvent event) {
                try {
                    // Key code 10 is Enter; when the modifiers equal the Shift mask 1 alone, no
                    // backup starts.
                    if (event.getKeyCode() == 10 && event.getModifiers() != 1) {
                        triggerBackup(BackupPanel2.this);
                    }

                } catch (Exception e) {
                }
            }
        });
        // Detects a double click by hand: two left clicks within 450 ms on the same selected
        // index, without Ctrl (mask 2), start a backup. For example, clicks at 1000 and 1300 on
        // index 2 give 300 < 450 and trigger it.
        this.sourceListView.addMouseListener(new MouseAdapter() {
            private long lastClickTime = 0L;
            private int lastIndex = -1;

            public final void mouseClicked(MouseEvent event) {
                if (SwingUtilities.isLeftMouseButton(event)) {
                    long when = event.getWhen();
                    int selectedIndex = getSourceList(BackupPanel2.this).getSelectedIndex();
                    if ((event.getModifiers() & 2) != 2 && when - this.lastClickTime < 450L && this.lastIndex == selectedIndex && selectedIndex != -1) {
                        triggerBackup(BackupPanel2.this);
                        // Resetting to 0 keeps a third quick click from triggering again: at 1500
                        // the gap is 1500, so that click is only recorded.
                        this.lastClickTime = 0L;
                    } else {
                        this.lastClickTime = when;
                        this.lastIndex = selectedIndex;
                    }

                }
            }
        });
        ScrollPane scrollPane = new ScrollPane(this.sourceListView);
        // set the title label of the panel.
        JPanel titlePanel;
        (titlePanel = new JPanel()).setLayout(new GridLayout(2, 1));
        titlePanel.add(new FieldLabel(" "));
        titlePanel.add(new FieldLabel(Messages2.getString("backup.sources") + ":", 512));
        JPanel listPanel = (JPanel) SwingHelper.wrapInEtchedPanel(new JPanel());
        listPanel.setLayout(new BorderLayout());
        listPanel.add(titlePanel, BorderLayout.NORTH);
        listPanel.add(scrollPane, BorderLayout.CENTER);
        listPanel.add(new FieldLabel(" "), BorderLayout.SOUTH);
        this.setLayout(new BorderLayout());
        this.add(this.contentPanel, BorderLayout.NORTH);
        this.add(listPanel, BorderLayout.CENTER);
        // Right clicks refresh the popup and open it at the pointer position over the list.
        this.sourceListView.addMouseListener(new MouseAdapter() {
            public final void mouseClicked(MouseEvent event) {
                if (SwingUtilities.isRightMouseButton(event)) {
                    SwingHelper.refreshPopupMenu(popupMenu);
                    popupMenu.show(getSourceList(BackupPanel2.this), event.getX(), event.getY());
                }

            }
        });
        this.sourceListView.addKeyListener(new KeyAdapter() {
            public final void keyPressed(KeyEvent event) {
                try {
                    // Key code 127 is Delete.
                    if (event.getKeyCode() == 127) {
                        BackupPanel2.this.onIndicesChanged(getSourceList(BackupPanel2.this).getSelectedIndices());
                    }

                } catch (Exception e) {
                }
            }
        });
    }

    public final void onEnter() {
        try {
            this.sourceListView.setSelectedIndex(0);
        } catch (Exception e) {
        }

    }

    public final void clearSelection() {
        sourceListView.clearSelection();
    }

    /**
     * Wraps each selected FileEntry's document and path in an ItemSelection, in selection order.
     * With nothing selected the array is empty, and any failure, such as a value that is not a
     * FileEntry, prints the trace and returns null.
     */
    public final ItemSelection[] getSelectedItems() {
        try {
            Object[] selectedValues;
            ItemSelection[] selections = new ItemSelection[(selectedValues = this.sourceListView.getSelectedValues()).length];

            for (int i = 0; i < selections.length; ++i) {
                selections[i] = new ItemSelection(((FileEntry) selectedValues[i]).document, ((FileEntry) selectedValues[i]).path);
            }

            return selections;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void startBackup() {
        WorkspaceController app = this.getApp();
        // The selection is captured now, before runLater, so later list changes do not alter what
        // is moved. Only the first file of the first selection is used; with nothing selected the
        // index throws inside run and the catch prints it.
        ItemSelection[] selections = this.getSelectedItems();
        app.runLater(new Runnable() {
            public BackupPanel2 outerInstance;

            public final void run() {
                try {
                    MoveFileAction action;
                    (action = new MoveFileAction()).moveFile(app, new FileEntry(selections[0].tab, selections[0].files[0]));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Synchronized like onIndicesChanged, so adding or removing entries and the save that follows
     * do not interleave; the service is the panel value stored under the key se.
     */
    public final synchronized void apply(FileManagerPanel panel, FileEntry2[] entries) {
        Service service = (Service) this.getValue("se");
        DefaultListModel model = (DefaultListModel) this.sourceListView.getModel();
        this.itemListManager.addThumbnails(this.getApp(), service, this.sourceListView, model, panel, entries);
        this.refreshList();
    }

    public final synchronized void onIndicesChanged(int[] indices) {
        this.itemListManager.removeItems(this.getApp(), this.sourceListView, (DefaultListModel) this.sourceListView.getModel(), indices);
        this.refreshList();
    }

    private String getPathDisplay() {
        return this.backupConfig.getBackupNameFromPath(this.currentPath);
    }

    /**
     * Rebuilds the full path list from the model on every call, so removed entries drop out of the
     * saved list. Each path is formatted by the file system of that entry's own document.
     */
    private void refreshList() {
        List sources = new ArrayList();

        for (int i = 0; i < this.sourceListView.getModel().getSize(); ++i) {
            FileEntry entry = (FileEntry) this.sourceListView.getModel().getElementAt(i);
            sources.add(entry.document.fileSystem.getPathString(entry.path));
        }

        this.backupConfig.saveFileList(sources, this.currentPath);
    }

    public final void build() {
    }

    public final void onHide() {
    }

    public final Component createComponent() {
        return this.sourceListView;
    }

    public final String getName() {
        return Messages2.getString("internal.panel.backup.name");
    }

    public final CachedImage getIcon() {
        return CachedImage.loadImage("/panels/fm/fileicons/backup.png");
    }

    public final void onActivate() {
    }

    public final void onDeactivate() {
        // Swaps in an empty model first, so the view no longer shows the old entries by the time
        // the item manager is disposed.
        this.sourceListView.setModel(new DefaultListModel());
        ((DefaultListModel) this.sourceListView.getModel()).clear();
        Disposer.disposeAll(this.itemListManager);
    }

    public final Class[] getClasses() {
        return null;
    }

    public final void load(LazyElementHolder holder) {
        ConfigXmlHelper xmlHelper = new ConfigXmlHelper();

        try {
            // Any failure here, such as a missing //path node, silently skips the rest of this
            // block; the options component is still installed below.
            this.currentPath = holder.getElement().selectSingleNode("//path").getText();
            xmlHelper.pushMapToPanel(xmlHelper.readValuesFromFile(this.currentPath, this.pathResolver.getKeys()), this.pathResolver);
            this.backupConfig.loadFileList(this.getApp().currentProject, this.currentPath, this);
        } catch (Exception e) {
        }

        Component optionsComponent = this.pathResolver.getComponent(null);
        this.contentPanel.removeAll();
        this.contentPanel.add(optionsComponent, BorderLayout.NORTH);

        try {
            this.sourceListView.setSelectedIndex(0);
        } catch (Exception e) {
        }

        // The options are shown disabled, so this panel only displays them.
        SwingHelper.setComponentEnabled(this.contentPanel, false);
        this.contentPanel.updateUI();
    }

    public final String getTitle() {
        // The title is the backup menu label followed by the option value stored under the
        // resolver's own name key.
        return Messages2.getString("menu.backup") + " - " + this.pathResolver.getValueOf(this.pathResolver.getName());
    }

    public final String getCurrentPathValue() {
        return this.currentPath;
    }

    public final void onUnload() {
    }

    /**
     * These static accessors let the anonymous listeners reach the list and start a backup.
     */
    public static final TooltipList getSourceList(BackupPanel2 panel) {
        return panel.sourceListView;
    }

    public static final void triggerBackup(BackupPanel2 panel) {
        panel.startBackup();
    }
}
