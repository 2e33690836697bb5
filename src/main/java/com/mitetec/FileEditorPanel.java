/*
 * Hosts a text editor panel that opens a file from the workspace file system into memory, tracks
 * unsaved edits and writes the text back. Opening and saving each run as background tasks
 * submitted through the workspace. Both end in openInEditor, which records the current file,
 * stores its metadata for later change checks and picks a syntax highlighter from the file name.
 * Toolbar buttons are enabled or disabled by editor document, selection and clipboard events. A
 * collapsible list along the bottom holds files added through apply and can be edited with the
 * keyboard, mouse and a popup menu.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public final class FileEditorPanel extends FileObject2 implements SelectionAction2, ItemSource {

    /**
     * Static, so every instance shares it. Each successful chooser dialog stores the selected file
     * here, and the next dialog in any panel starts from it.
     */
    private static File lastDirectory = null;
    private static URL[] helpUrls = {FileEditorPanel.class.getResource("e2")};

    private final TextEditorPanel editor = new TextEditorPanel();
    private final JPanel toolBar = SwingHelper.createTransparentPanel();
    private final AbstractButton saveButton = new HoverBorderButton();
    private final AbstractButton pasteButton = new HoverBorderButton();
    private final AbstractButton cutButton = new HoverBorderButton();
    private final AbstractButton copyButton = new HoverBorderButton();
    private final ItemListManager fileAdder = new ItemListManager((byte) 1);
    private TooltipList fileList = null;
    private final JPanel bottomPanel = new JPanel();
    /**
     * Wraps the bottom file list; its list component is cast to TooltipList in several places, so
     * it must stay that type.
     */
    private final XmlListEditor listScroller = new XmlListEditor(TextUtils.capitalize(Messages2.getString("text.files") + ":") );
    /**
     * Reports a 14-pixel top inset so the up and down buttons sit below the top edge of the bottom
     * bar.
     */
    private final JPanel sideButtonPanel = new JPanel() {
        public final Insets insets() {
            return new Insets(14, 0, 0, 0);
        }
    };

    /**
     * Null until a file has been opened or saved. While it is null, save asks for a target and
     * checkExternalChange does nothing.
     */
    private FileEntry currentFile = null;
    /**
     * These two fields hold the pair read from the file's metadata in openInEditor, and
     * checkExternalChange compares them with fresh values. The -3 start values are never compared,
     * because no check runs before openInEditor sets them.
     */
    private long lastModified = -3;
    private long lastSize = -3;

    public FileEditorPanel(WorkspaceController controller, Object user, String id) throws Exception {
        super(controller, user, id);
        // The toolbar is built but not added to this panel; createComponent hands it to the host
        // to place.
        createToolBar();
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createMatteBorder(3, 0, 0, 0, (Icon)null));
        add(editor, BorderLayout.CENTER);
        add(createBottomBar(), BorderLayout.SOUTH);

        // Editor view events can follow clipboard changes, so the paste button is re-checked on
        // each one.
        editor.editor.addViewHandler(new ViewHandler()  {
            public final void handle(FilterEvent evt) {
                updatePasteState();
            }
        });

        // Any insert, remove or attribute change marks the text as unsaved by enabling Save.
        // close() later reads that state to decide whether to prompt.
        editor.editor.getDocument().addDocumentListener(new DocumentListener() {
            // Checks first so that repeated edits do not call setEnabled again once Save is
            // already on.
            private final void enableSave() {
                if (!saveButton.isEnabled()) {
                    saveButton.setEnabled(true);
                }
            }

            public final void insertUpdate(DocumentEvent e) {
                enableSave();
                updateCopyCutState();
                updatePasteState();
            }

            public final void removeUpdate(DocumentEvent e) {
                enableSave();
                updateCopyCutState();
                updatePasteState();
            }

            public final void changedUpdate(DocumentEvent e) {
                enableSave();
                updateCopyCutState();
                updatePasteState();
            }
        });

        // Editor actions can change the selection, and copy and cut depend only on whether a
        // selection exists.
        editor.editor.addActionHandler(new ActionHandler2() {
            public final void handle(EditorEvent e) {
                updateCopyCutState();
            }
        });

    }

    /**
     * Runs ConfirmKeyAction2 through the workspace with an Enter keystroke that carries the given
     * modifiers. Both the Enter key and a double click in the file list lead here.
     */
    private final void registerShortcut(int modifier) {
        workspace.runActionWithStroke(new ConfirmKeyAction2(), 100, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, modifier), true);
    }

    /**
     * Builds the bottom bar: the file list with key, mouse and popup handlers, plus a vertical
     * column of up and down buttons that show or collapse it. It ends by calling refreshLayout, so
     * the bar starts collapsed.
     */
    private final Component createBottomBar() {
        ((JComponent)listScroller.getComponent()).setBorder(BorderFactory.createMatteBorder(0, 10, 10, 10, (Icon)null));
        // Kept in a field because removeFiles, getSelectedFile and the list listeners all need the
        // typed list.
        fileList = ((TooltipList)listScroller.list);

        fileList.addKeyListener(new KeyAdapter() {
            public final void keyPressed(KeyEvent e) {
                try {
                    // A modifier value of 1 is InputEvent.SHIFT_MASK, so Shift+Enter alone is
                    // ignored. Plain Enter and Enter with other modifiers trigger the shortcut.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER && e.getModifiers() != 1) {
                        registerShortcut(e.getModifiers());
                    }
                } catch (Exception exc) {
                }
            }
        });

        // Detects a double click by hand. Two left clicks within 450 ms on the same selected row
        // count as one. For example, clicks at 1000 ms and 1300 ms on row 2 fire, because 300 <
        // 450, and lastTime resets to 0. A third click at 1500 ms then compares against 0 and
        // starts a new pair instead of firing again.
        fileList.addMouseListener(new MouseAdapter() {
            private int lastIndex  = -1;
            private long lastTime = 0;

            public final void mouseClicked(MouseEvent e) {
                
                if (!SwingUtilities.isLeftMouseButton(e)) {
                    return;
                }
                
                long time = e.getWhen();
                int index = fileList.getSelectedIndex();

                // An index of -1 means no row is selected, so clicking empty space twice never
                // fires.
                if (time - lastTime < 450 && lastIndex == index && index != -1) {
                    registerShortcut(e.getModifiers());
                    lastTime = 0;

                } else {
                    lastTime = time;
                    lastIndex = index;
                }
            }
        });

        PopupMenu popupMenu = new PopupMenu();

        IconMenuItem deleteItem = new IconMenuItem(Messages2.getString("menuitem.delete"), CachedImage.loadImage("textfield/delete.png").icon);
        deleteItem.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                try {
                    // Removes every selected row. Any failure is swallowed, so a bad index leaves
                    // the list as it was and shows no message.
                    removeFiles(fileList.getSelectedIndices());
                } catch (Exception exc) {
                }
            }
        });

        popupMenu.add(deleteItem);

        fileList.addMouseListener(new MouseAdapter() {
            public final void mouseClicked(MouseEvent e) {
                // The menu opens only for right clicks that this click event does not flag as the
                // platform popup trigger. It is refreshed just before showing.
                if (SwingUtilities.isRightMouseButton(e) && !popupMenu.isPopupTrigger(e)) {
                    SwingHelper.refreshPopupMenu(popupMenu);
                    popupMenu.show(fileList, e.getX(), e.getY());
                }
            }
        });

        fileList.addKeyListener(new KeyAdapter() {
            public final void keyPressed(KeyEvent e) {
                try {
                    // Delete does the same removal as the popup menu item, using the current
                    // multi-selection.
                    if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                        removeFiles(fileList.getSelectedIndices());
                    }
                } catch (Exception exc) {
                }
            }
        });

        HoverBorderButton upButton = new HoverBorderButton();
        upButton.setIcon(CachedImage.loadImage("up_short.png").icon);

        upButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                // Up expands the file list back to its 70-pixel height.
                showList();
            }
        });

        HoverBorderButton downButton = new HoverBorderButton();
        downButton.setIcon(CachedImage.loadImage("down_short.png").icon);

        downButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                // Down collapses the list so only the side buttons keep space.
                refreshLayout();
            }
        });

        sideButtonPanel.setLayout(new BoxLayout(sideButtonPanel, BoxLayout.Y_AXIS));
        sideButtonPanel.add(upButton);
        sideButtonPanel.add(downButton);

        bottomPanel.setLayout(new BorderLayout());
        // Width 0 lets BorderLayout stretch the bar; only the 70-pixel height matters for the
        // expanded state.
        bottomPanel.setPreferredSize(new Dimension(0, 70));
        Component listComponent = listScroller.getComponent();
        bottomPanel.add(listComponent, BorderLayout.CENTER);
        bottomPanel.add(sideButtonPanel, BorderLayout.EAST);

        refreshLayout();

        return bottomPanel;
    }

    /**
     * Collapses the file list and shrinks the bar to the side button column's preferred size. If
     * the list held focus, focus moves to the editor so keyboard input is not lost inside a hidden
     * component.
     */
    private void refreshLayout() {
        boolean hasFocus = listScroller.list.hasFocus();
        listScroller.getComponent().setVisible(false);
        bottomPanel.setPreferredSize(sideButtonPanel.getPreferredSize());

        if (hasFocus) {
            // Marks this panel as the active component before focus moves, so the workspace sees
            // the editor's panel as current.
            DefaultValues.activeComponent = this;
            editor.requestFocus();
        }

        updateUI();
    }

    /**
     * Opposite of refreshLayout: makes the list visible and restores the 70-pixel bar height.
     */
    public final void showList() {
        listScroller.getComponent().setVisible(true);
        bottomPanel.setPreferredSize(new Dimension(0, 70));
        updateUI();
    }

    public final String getText() {
        return editor.getText();
    }

    /**
     * Saves by queuing a workspace task with priority 10 (openFile uses 4). The task encodes the
     * editor text with the editor's current encoding, streams those bytes to entry.path and then
     * calls openInEditor so entry becomes the current file. Failures inside the task show a
     * generic error dialog; failures while queuing are only printed.
     */
    private final void writeFile(final FileEntry entry) {

        try {
            workspace.addToolWindow(new Task3() {

                public final int getPriority() {
                    return 10;
                }

                public final void run() {
                    try {
                        setProgressFlag(true);
                        reportProgress(0, entry.toString());

                        // The whole text is encoded in memory first, so the byte count passed to
                        // the copier is exact, e.g. 12 characters of ASCII in UTF-8 give 12 bytes.
                        byte[] bytes = FileEditorPanel.this.getText().getBytes(editor.getEncodingName());

                        // Windows only. AttributeSet2 is applied to the target path before
                        // writing, and any failure there is ignored so the write still goes ahead.
                        if (PlatformInfo.isWindows) {
                            try {
                                new AttributeSet2(false, false, false, true).accept(entry.document.fileSystem, entry.path);
                            } catch (Exception attrsExc) {
                            }
                        }

                        // The stream factory is closed in the finally block whether or not the
                        // copy succeeds.
                        AbstractPlugin stream = entry.document.fileSystem.createStreamFactory();
                        try {
                            StreamCopier copier = new StreamCopier();
                            copier.start(new ByteArrayInputStream(bytes), entry.document.fileSystem.openOutputStreamOf(entry.path, false, stream), entry.toString(), bytes.length, this);
                            copier.run();

                            // Save is disabled only after the copy has finished, so a failed write
                            // leaves the edits marked as unsaved.
                            saveButton.setEnabled(false);
                            openInEditor(entry.document, entry.path);

                        } finally {
                            stream.close();
                        }

                    } catch (Exception exc) {
                        workspace.showDialog(new DefaultDialogOptions(), Messages2.getString("error"), new Object[]{Messages2.getString("error.operation.failed") }, 0, 1);
                        exc.printStackTrace();
                    }
                }
            }, true);

        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }


    /**
     * Loads entry by downloading it to a temporary file through FileDownloader, reading all of its
     * bytes into memory and then replacing the editor text. A null file name from the download
     * ends the task without touching the editor. The panel's workspace registration moves from the
     * previous document to the new one.
     */
    public final void openFile(final FileEntry entry) {
        try {
            workspace.addToolWindow(new Task3() {

                public final int getPriority() {
                    return 4;
                }

                public final void run() {
                    try {
                        setProgressFlag(true);
                        reportProgress(0, entry.toString());

                        AbstractPlugin stream = entry.document.fileSystem.createStreamFactory();
                        try {
                            FileDownloader downloader = new FileDownloader();
                            String fileName = downloader.download(workspace, this, entry.path, entry.document, false);

                            if (fileName != null) {
                                TempFileHandle tempFile = new TempFileHandle(fileName);
                                ByteArrayOutputStream outStream = new ByteArrayOutputStream();

                                InputStream inputStream = tempFile.openStream();
                                try {
                                    IoUtils.copyStream(inputStream, outStream);
                                } finally {
                                    try {
                                        inputStream.close();
                                    } catch (Exception excp) {
                                    }
                                }
                                byte[] data = outStream.toByteArray();

                                Math.min(1024, data.length);
                                try {
                                    try {
                                        editor.editor.cleanup();
                                    } catch (Exception excp) {
                                    }
                                    // A temporary key registered against the previous document
                                    // while this panel is unregistered from it. It is removed with
                                    // unregisterAll at the end of the switch.
                                    String placeholder = "asa";

                                    if (currentFile != null) {
                                        workspace.registerPanel(placeholder, (FileObject2)currentFile.document);
                                        workspace.unregisterPanel((Object)FileEditorPanel.this, (FileObject2)currentFile.document);
                                    }

                                    // Called before setText. If the highlighter changes,
                                    // openInEditor re-inserts the old text, which setText then
                                    // replaces with the decoded file contents.
                                    openInEditor(entry.document, entry.path);
                                    // Decodes with the editor's current encoding. The same
                                    // encoding is used on save, so a round trip keeps the bytes
                                    // when the encoding fits the file.
                                    editor.setText(new String(data, editor.getEncodingName()));

                                    // The freshly loaded text counts as saved, even though setText
                                    // fired document events that enabled Save.
                                    saveButton.setEnabled(false);
                                    editor.requestFocus();

                                    workspace.registerPanel(FileEditorPanel.this, (FileObject2)entry.document);

                                    workspace.unregisterAll((Object)placeholder);

                                } catch (Exception exc) {
                                    exc.printStackTrace();

                                    try {
                                        editor.editor.cleanup();
                                    } catch (Exception excp) {
                                    }
                                    String placeholder = "asa";

                                    if (currentFile != null) {
                                        workspace.registerPanel(placeholder, (FileObject2)currentFile.document);
                                        workspace.unregisterPanel((Object)FileEditorPanel.this, (FileObject2)currentFile.document);
                                    }

                                    openInEditor(entry.document, entry.path);
                                    editor.setText(new String(data, editor.getEncodingName()));

                                    saveButton.setEnabled(false);
                                    editor.requestFocus();

                                    workspace.registerPanel(FileEditorPanel.this, (FileObject2)entry.document);
                                    workspace.unregisterAll((Object)placeholder);
                                }
                            }

                        } finally {
                            stream.close();
                        }

                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                }
            }, true);

        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Prints the encoding value and returns null whatever the input; nothing shown here calls it.
     */
    private final String decodeText(byte[] bytes, int encoding) {
        System.out.println("decodeEncoding: " + encoding);

        return null;
    }

    /**
     * Follows whether the system clipboard currently holds text. It is called on focus,
     * activation, window activation and document changes, because the clipboard can change outside
     * this panel.
     */
    private final void updatePasteState() {
        pasteButton.setEnabled(ClipboardCopier.hasText());
    }

    /**
     * Re-reads metadata for the current file from its file system, using the same two getters as
     * openInEditor, and compares them with the stored pair. On any difference it asks the user
     * later on the workspace's runner, and answer index 1 reloads through openFile. Lookup
     * failures are printed and nothing is asked.
     */
    private final void checkExternalChange() {
        if (currentFile != null) {
            try {
                FileEntry2 fileInfo = currentFile.document.fileSystem.fromPath(currentFile.document.fileSystem.getPathString(currentFile.path));

                long modified = fileInfo.getLength();
                long size = fileInfo.getLastModified();

                // Either value differing is enough. The stored pair is only refreshed by
                // openInEditor, so declining the reload means the prompt appears again on the next
                // check.
                if (lastModified != modified || lastSize != size) {
                    workspace.runLater(new Runnable() {
                        public final void run() {
                            System.out.println("File change: must be refresh");
                            DialogResult alert = workspace.showDialog(new InfoPanelComponent(), "", new Object[] { Messages2.getString("text.file.was.change.and.refresh") }, 0, 5, 1, 16);

                            if (alert.index == 1) {
                                FileEntry entry = currentFile;
                                openFile(entry);
                            }
                        }
                    });
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }

    /**
     * Cut mirrors copy, so both follow whether the editor has a selection.
     */
    private final void updateCopyCutState() {
        copyButton.setEnabled(editor.editor.hasSelection());
        cutButton.setEnabled(copyButton.isEnabled());
    }

    /**
     * Builds the toolbar in the order clear, open, separator, save, save as, separator, cut, copy,
     * paste. Save, cut and copy start disabled until document or selection events turn them on.
     */
    private final void createToolBar() {

        AbstractButton clearButton = new HoverBorderButton();
        clearButton.setIcon(CachedImage.loadImage("clear.png").icon);
        clearButton.setToolTipText(Messages2.getString("menu.clear"));
        // Clear calls cleanup on the editor, then puts the caret at the start with focus. A
        // failure in cleanup is ignored so the caret step still runs.
        clearButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                try {
                    editor.editor.cleanup();
                } catch (Exception exc) {}
                
                try {
                    if (!editor.editor.hasFocus()) {
                        editor.editor.requestFocus();
                    }

                    editor.editor.setCaretPosition(0);

                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        });

        saveButton.setEnabled(false);
        saveButton.setIcon(CachedImage.loadImage("save.png").icon);
        saveButton.setToolTipText(Messages2.getString("menu.save"));

        saveButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                save();
            }
        });

        AbstractButton saveAsButton = new HoverBorderButton();
        saveAsButton.setIcon(CachedImage.loadImage("saveas.png").icon);
        saveAsButton.setToolTipText(Messages2.getString("menu.saveas"));

        saveAsButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                File file = chooseSaveFile();

                if (file != null) {
                    // Save As always writes to a newly chosen target, even when a current file
                    // exists. The FileEntry is built from the controller singleton's current
                    // project while the path comes from this panel's workspace project.
                    writeFile(new FileEntry(WorkspaceController.getInstance().currentProject, workspace.currentProject.fileSystem.fromObject(file)));
                }
            }
        });

        AbstractButton openButton = new HoverBorderButton();
        openButton.setIcon(CachedImage.loadImage("menu/open.png").icon);
        openButton.setToolTipText(Messages2.getString("menu.open"));

        openButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                openFileDialog();
            }
        });




        toolBar.setLayout(new FlowLayout(FlowLayout.LEFT));
        toolBar.setBorder(null);
        toolBar.add(clearButton);
        toolBar.add(openButton);
        toolBar.add(SwingHelper.createToolBarSeparator());
        toolBar.add(saveButton);
        toolBar.add(saveAsButton);
        toolBar.add(SwingHelper.createToolBarSeparator());

        cutButton.setEnabled(false);
        cutButton.setIcon(CachedImage.loadImage("textfield/cut.png").icon);
        cutButton.setToolTipText(Messages2.getString("menuitem.cut"));

        cutButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                try {
                    editor.editor.cut();
                } catch (Exception exc) {
                }
            }
        });

        copyButton.setEnabled(false);
        copyButton.setIcon(CachedImage.loadImage("textfield/copy.png").icon);
        copyButton.setToolTipText(Messages2.getString("menuitem.copy"));

        copyButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                try {
                    editor.editor.copy();
                } catch (Exception exc) {
                }
            }
        });


        updatePasteState();
        pasteButton.setIcon(CachedImage.loadImage("textfield/paste.png").icon);
        pasteButton.setToolTipText(Messages2.getString("menuitem.paste"));

        pasteButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                try {
                    editor.editor.paste();
                } catch (Exception exc) {
                }
            }
        });

        toolBar.add(cutButton);
        toolBar.add(copyButton);
        toolBar.add(pasteButton);
    }

    /**
     * Does nothing when the dialog is cancelled; otherwise it loads the chosen local file through
     * openFile.
     */
    public final void openFileDialog() {
        File file = openChooseFile();

        if (file != null) {
            openFile(new FileEntry(workspace.currentProject, workspace.currentProject.fileSystem.fromObject(file)));
        }
    }

    /**
     * When no file is open it behaves like Save As, and a cancelled dialog ends without writing.
     * Otherwise it overwrites the current file.
     */
    public final void save() {
        if (currentFile == null) {
            File file = chooseSaveFile();

            if (file == null) {
                return ;
            }

            writeFile(new FileEntry(WorkspaceController.getInstance().currentProject, workspace.currentProject.fileSystem.fromObject(file)));

        } else {
            writeFile(currentFile);
        }
    }

    /**
     * Shows a files-only save dialog owned by the workspace frame. It returns the chosen file and
     * also stores it in lastDirectory, or returns null on cancel or error.
     */
    private final File chooseSaveFile() {
        JFileChooser fileChooser = new JFileChooser(lastDirectory);

        fileChooser.setDialogTitle(Messages2.getString("button.browse"));
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        boolean isSelected = fileChooser.showSaveDialog(workspace.frame) == JFileChooser.APPROVE_OPTION;

        if (isSelected) {
            try {
                return lastDirectory = fileChooser.getSelectedFile();
            } catch (Exception exc) {
            }
        }

        return null;
    }

    /**
     * Same as chooseSaveFile but with an open dialog; it shares lastDirectory with it.
     */
    private final File openChooseFile() {
        JFileChooser fileChooser = new JFileChooser(lastDirectory);

        fileChooser.setDialogTitle(Messages2.getString("button.browse"));
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        boolean isSelected = fileChooser.showOpenDialog(workspace.frame) == JFileChooser.APPROVE_OPTION;

        if (isSelected) {
            try {
                return lastDirectory = fileChooser.getSelectedFile();
            } catch (Exception exc) {
            }
        }

        return null;
    }

    public final String getTypeKey() {
        return "fileditor";
    }

    public final Icon getIcon() {
        return CachedImage.loadImage("/panels/fm/fileicons/document2.png").icon;
    }

    /**
     * The host gets the toolbar, not the editor; the editor is returned by getContentComponent.
     */
    public final JComponent createComponent() {
        return toolBar;
    }

    /**
     * Tears down in order: removes child components, drops every workspace registration for this
     * panel, then disposes the list manager and the editor. Failures in the first two steps are
     * ignored so disposal still runs.
     */
    public final void onRelease() {
        try {
            removeAll();
        } catch (Exception exc) {}

        try {
            workspace.unregisterAll((Object)this);
        } catch (Exception exc) {}

        Disposer.disposeAll(fileAdder);
        Disposer.disposeAll(editor);
    }

    public final void onFocusGained() {
        updatePasteState();
    }

    public final void onRefresh() {
        updateTitle();
    }

    public final void updateTitle() {
        // Shows the panel name alone, or followed by ": " and the file's text when a file is open.
        super.setTextNow(Messages2.getString("panel.FileEditor") + (currentFile == null ? "" : ": " + currentFile.toString()));
    }

    /**
     * An enabled Save button is the only sign of unsaved edits. The panel is activated so the
     * prompt belongs to it, and answer index 1 saves through the button's listener, so it may open
     * a chooser if no file is open yet.
     */
    public final void close() {
        if (saveButton.isEnabled()) {

            if (!active) {
                activate();
            }

            DialogResult alert = workspace.showDialog(new InfoPanelComponent(), "", new Object[] { Messages2.getString("dialog.do.you.want.save.changes") }, 0, 5, 1, 16);

            if (alert.index == 1) {
                saveButton.doClick();
            }
        }
    }

    public final void onEvent(byte eventType) {
    }

    public final URL[] getUrls() {
        return helpUrls;
    }

    public final void setActive(boolean activated) {
        if (activated) {
            updateTitle();
            updatePasteState();
        }
    }

    public final void handleWindowEvent(WindowEvent evt) {
        // A null opposite window means activation came from outside this application, so only then
        // is the file checked for outside changes. The paste state is refreshed on every
        // activation.
        if (evt.getID() == WindowEvent.WINDOW_ACTIVATED) {
            updatePasteState();
            if (evt.getOppositeWindow() == null) {
                checkExternalChange();
            }
        }
    }

    public final Component getContentComponent() {
        return editor;
    }

    public final boolean isSelectable() {
        return false;
    }

    
    public final void onDetach() {
    }

    /**
     * Built once by buildFileFilters and shared by all instances.
     */
    private static FileTypeEntry[] fileFilters = null;

    /**
     * Pairs a ';'-separated glob list with a highlighter class that must have a no-argument
     * constructor and be a TokenMarker.
     */
    private static abstract class FileTypeEntry {
        abstract String getPattern();

        abstract Class getType();
    }

    /**
     * Entries are tried in order and the first matching pattern wins, so put more specific
     * patterns earlier. PlainTextMode is the fallback inside openInEditor, so names matching none
     * of these still open.
     */
    private static final FileTypeEntry[] buildFileFilters() {
        if (fileFilters == null) {
            fileFilters = new FileTypeEntry[] {
                new FileTypeEntry() {
                    public final Class getType() {
                        return SqlTokenMarker.class;
                    }

                    public final String getPattern() {
                        return "*.sql;*.plsql"; 
                    }
                },
                new FileTypeEntry() {
                    public final Class getType() {
                        return CppKeywords.class;
                    }

                    public final String getPattern() {
                        return "*.c;*.cpp;*.h;*.hpp"; 
                    }
                },
                new FileTypeEntry() {
                    public final Class getType() {
                        return JavaTokenMarker.class;
                    }

                    public final String getPattern() {
                        return "*.java;*.java"; 
                    }
                },
                new FileTypeEntry() {
                    public final Class getType() {
                        return BatchFileTokenMarker.class;
                    }

                    public final String getPattern() {
                        return "*.bat;*.batch;config.sys"; 
                    }
                },
                new FileTypeEntry() {
                    public final Class getType() {
                        return PerlTokenMarker.class;
                    }

                    public final String getPattern() {
                        return "*.pl;*.pm;*.cgi"; 
                    }
                },
                new FileTypeEntry() {
                    public final Class getType() {
                        return PropertiesTokenMarker.class;
                    }

                    public final String getPattern() {
                        return "*.properties;*.props;*prop"; 
                    }
                },
                new FileTypeEntry() {
                    public final Class getType() {
                        return ShellScriptTokenMarker.class;
                    }

                    public final String getPattern() {
                        return "*.shell;*.sh"; 
                    }
                },
                new FileTypeEntry() {
                    public final Class getType() {
                        return TexTokenizer.class;
                    }

                    public final String getPattern() {
                        return "*.tex;*.latex"; 
                    }
                },
                new FileTypeEntry() {
                    public final Class getType() {
                        return PlainTextMode.class;
                    }

                    public final String getPattern() {
                        return "*.html;*.htm;*.shtm;*.shtml;*.phtml;*.xml;*.xsd;*.xsl;*.xslt;*.php;*php3;*.txt;*.text"; 
                    }
                },
            };
        }

        return fileFilters;
    }

    /**
     * Makes path the current file and stores its metadata pair for checkExternalChange. It then
     * matches the file's path string against the filters case-insensitively, e.g. "Query.SQL"
     * matches "*.sql" and selects SqlTokenMarker, while "notes.md" matches nothing and gets
     * PlainTextMode.
     */
    private final void openInEditor(FileManagerPanel manager, FileEntry2 path) {
        path.withValue(path.getValue());

        currentFile = new FileEntry(manager, path);
        lastModified = currentFile.path.getLength();
        lastSize = currentFile.path.getLastModified();

        String fileName = manager.fileSystem.getPathString(path);
        TokenMarker tokenMarker = null;

        FileTypeEntry[] filters = buildFileFilters();
        
        for (int i = 0; i != filters.length; i++) {
                
            List patterns = RegexUtil.parseCaseInsensitiveGlobList(filters[i].getPattern());
            if (RegexUtil.findExactMatch(patterns, fileName) != null) {
                try {
                    // If the highlighter cannot be created, the error is printed, the loop stops
                    // at this entry and PlainTextMode is used instead.
                    tokenMarker = (TokenMarker)filters[i].getType().newInstance();
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                break;
            }
        }

        if (tokenMarker == null) {
            tokenMarker = new PlainTextMode();
        }

        // swap the highlighter only when the file type changes, keeping text, caret and scroll position
        if (tokenMarker != null && !tokenMarker.getClass().isInstance(editor.editor.getTokenMarker())) {
            // These values are read before the highlighter swap and cleanup, and restored
            // afterwards.
            int visibleLine = editor.editor.caretLine;
            int verticalScroll = editor.editor.scrollX;
            String text = editor.getText();
            int pos = editor.editor.getCaretPosition();
            editor.editor.setTokenMarker(tokenMarker);
            editor.editor.cleanup();
            editor.setText(text);
            editor.editor.setCaretPosition(pos);
            editor.editor.setScroll(visibleLine, verticalScroll);
        }

        updateTitle();
    }

    public final TooltipList getFileList() {
        return ((TooltipList)listScroller.list);
    }

    /**
     * Adds file entries from a file manager to the bottom list. If the list was empty before the
     * call, it is expanded so the first additions become visible.
     */
    public synchronized final void apply(FileManagerPanel manager, FileEntry2[] fileEntries) {
        int indexBefore = ((DefaultListModel)fileList.getModel()).getSize();
        fileAdder.addItems(workspace, ((TooltipList)listScroller.list), listScroller.getListModel(), manager, fileEntries);
        
        if (indexBefore == 0) {
            showList();
        }
    }

    /**
     * Removes the given rows through the list manager. The list is expanded only when it was
     * already empty before the call.
     */
    public synchronized final void removeFiles(int[] indices) {
        int indexBefore = ((DefaultListModel)fileList.getModel()).getSize();
        fileAdder.removeItems(workspace, fileList, (DefaultListModel)fileList.getModel(), indices);
        
        if (indexBefore == 0) {
            showList();
        }
    }

    /**
     * Returns the single selected row as a FileEntry, or null if nothing is selected or the cast
     * fails.
     */
    public final FileEntry getSelectedFile() {
        try {
            return (FileEntry)fileList.getSelectedValue();
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        return null;
    }

    public final void clearSelection() {
        fileList.clearSelection();
    }

    /**
     * Converts every selected row into an ItemSelection of its document and path, keeping list
     * order. Returns null if any row is not a FileEntry.
     */
    public final ItemSelection[] getSelectedItems() {
        try {
            Object[] list = fileList.getSelectedValues();
            ItemSelection[] commands = new ItemSelection[list.length];

            for (int index = 0; index != commands.length; index++) {
                commands[index] = new ItemSelection(((FileEntry)list[index]).document, ((FileEntry)list[index]).path);
            }

            return commands;

        } catch (Exception exc) {
            exc.printStackTrace();
        }

        return null;
    }
}
