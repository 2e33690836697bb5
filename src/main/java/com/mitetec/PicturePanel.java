/*
 * A two-page picture host whose pages are a ComponentHost grid and a PictureListPanel list, both
 * looked up by class-name keys through getValue. The constructor builds a toolbar with a history
 * button, clear, copy and paste buttons, and a cell-size label, slider and grid-size picker.
 * selectedIndex ties the list to a saved history entry. savePictureHistory writes the local
 * pictures' paths as XML, either to a new unique file or over the selected entry, and runs on
 * suspend and before clearing. Window activation re-checks the clipboard to enable paste.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public final class PicturePanel extends PageHost {
    /**
     * Bounds of the slider steps used to map the slider value onto a cell width.
     */
    private static byte SLIDER_MIN = 3;
    private static byte SLIDER_MAX = 6;

    private final JPanel panel = SwingHelper.createTransparentPanel();
    private final AbstractButton pasteButton = new HoverBorderButton();
    /**
     * Index into historyManager of the entry the current list came from, or -1 for none; it
     * decides whether a save creates a new file or rewrites that entry.
     */
    public int selectedIndex = -1;
    private final SavedPictureList historyManager;

    public PicturePanel(WorkspaceController wc, Object parent, String id) throws Exception {
        super(wc, parent, id);
        // The pages are registered first because the lookups below by ComponentHost and
        // PictureListPanel class names expect them.
        super.setPages(new ContentPanel[]{
            new ComponentHost(),
            new PictureListPanel()
        }, 0);

        // Managers used on this panel
        this.historyManager = new SavedPictureList(wc, this, wc.currentProject);

        // This button lets you clear the picture list
        AbstractButton btnClear = new HoverBorderButton();
        btnClear.setIcon(CachedImage.loadImage("clear.png").icon);
        btnClear.setToolTipText(Messages2.getString("menu.clear"));
        btnClear.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent e) {
                try {
                    PictureListPanel plp = (PictureListPanel) getValue(PictureListPanel.class.getName());
                    // indexOf returns selectedIndex, so a value above -1 means the list came from
                    // a saved entry, and that entry is rewritten before the list is changed.
                    if (indexOf(PicturePanel.this) > -1) {
                        savePictures(PicturePanel.this);
                    }
                    plp.selectAll();
                    // Resetting to -1 makes the next save create a new history file.
                    PicturePanel.this.selectedIndex = -1;
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        });

        ActionListener listener = new ActionListener() {
            public final void actionPerformed(ActionEvent event) {
                ComponentHost cp = (ComponentHost) getValue(ComponentHost.class.getName());
                // The command is split on "x": "2x7" gives cols 2 and rows 7, and resize takes
                // rows first, so each label reads columns by rows.
                StringTokenizer tokens = new StringTokenizer(event.getActionCommand().trim(), "x");
                int cols = Integer.parseInt(tokens.nextToken());
                int rows = Integer.parseInt(tokens.nextToken());
                cp.gridModel.table.resize(rows, cols);
                cp.gridModel.refresh();
            }
        };

        // This is the size menu
        final PopupMenu sizeMenu = new PopupMenu();
        sizeMenu.add(new IconMenuItem("4x4", null, listener, "4x4"));
        sizeMenu.add(new IconMenuItem("3x4", null, listener, "3x4"));
        sizeMenu.add(new IconMenuItem("3x3", null, listener, "3x3"));
        sizeMenu.add(new IconMenuItem("2x7", null, listener, "2x7"));
        sizeMenu.add(new IconMenuItem("2x6", null, listener, "2x6"));
        sizeMenu.add(new IconMenuItem("2x4", null, listener, "2x4"));
        sizeMenu.add(new IconMenuItem("2x3", null, listener, "2x3"));
        sizeMenu.add(new IconMenuItem("2x2", null, listener, "2x2"));
        sizeMenu.add(new IconMenuItem("1x6", null, listener, "1x6"));
        sizeMenu.add(new IconMenuItem("1x4", null, listener, "1x4"));
        sizeMenu.add(new IconMenuItem("1x3", null, listener, "1x3"));
        sizeMenu.add(new IconMenuItem("1x2", null, listener, "1x2"));
        sizeMenu.add(new IconMenuItem("1x1", null, listener, "1x1"));

        // This button shows the size menu
        final AbstractButton pickerButton = new HoverBorderButton();
        pickerButton.setIcon(CachedImage.loadImage("/panels/picture/3x3.png").icon);
        pickerButton.addActionListener(new ActionListener() {
            private final PopupMenu popup = sizeMenu;
            private final AbstractButton button = pickerButton;

            public PicturePanel outer;

            public final void actionPerformed(ActionEvent e) {
                SwingHelper.refreshPopupMenu(this.popup);
                // x is minus the popup's preferred width and y is the button height, so the popup
                // opens below the button with its right edge at the button's left edge; a width of
                // 60 gives x -60.
                this.popup.show(this.button, -popup.getPreferredSize().width, this.button.getHeight());
            }
        });


        final AbstractButton btnPicToClipboard = new HoverBorderButton();
        btnPicToClipboard.setIcon(CachedImage.loadImage("textfield/copy.png").icon);
        btnPicToClipboard.setToolTipText(
                Messages2.getString("menu.picture.to.system.clipboard") + " " +
                        "(Ctrl+C)");
        btnPicToClipboard.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent ev) {
                try {
                    ComponentHost cp = (ComponentHost) getValue(ComponentHost.class.getName());
                    // Any exception here, for example with no selected cell, is swallowed without
                    // output.
                    ImageActions.showImage(cp.gridModel.table.getSelectedCell());
                } catch (Exception ex) {
                }
            }
        });

        pasteButton.setIcon(CachedImage.loadImage("textfield/paste.png").icon);
        pasteButton.setToolTipText(
                Messages2.getString("menuitem.paste") + " " +
                        "(Ctrl+V)");
        pasteButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent ev) {
                try {
                    PictureListPanel plp = (PictureListPanel) getValue(PictureListPanel.class.getName());
                    ImageActions.savePastedImage(plp);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Sets the initial enabled state of paste from the clipboard at construction time.
        onLoad();
        JPanel leftContainer = new JPanel();
        leftContainer.setLayout(new FlowLayout(FlowLayout.LEFT));
        leftContainer.add(this.historyManager.button);
        leftContainer.add(btnClear);
        leftContainer.add(new FieldLabel(" ", 2));
        leftContainer.add(btnPicToClipboard);
        leftContainer.add(pasteButton);

        // The grid's current cell size gives the label its first text, e.g. "120x152".
        ComponentHost cp = (ComponentHost) getValue(ComponentHost.class.getName());
        final FieldLabel sizeLabel = new FieldLabel(
                new StringBuffer(String.valueOf(cp.gridModel.cellWidth)).
                        append("x").append(cp.gridModel.cellHeight).toString(), 2);
        final CompactSlider sizeSlider = new CompactSlider(1, SLIDER_MAX, SLIDER_MIN);
        sizeSlider.setPreferredSize(
                new Dimension(80, sizeSlider.getPreferredSize().height + 10));
        sizeSlider.addChangeListener(new ChangeListener() {
            public final void stateChanged(ChangeEvent evt) {
                final ComponentHost cp = (ComponentHost) getValue(ComponentHost.class.getName());
                // Maps the slider linearly from panelSize.width at SLIDER_MIN to 200 at
                // SLIDER_MAX. With panelSize.width 80 and value 5 this is 80 + 2 * (120 / 3) =
                // 160. The short cast truncates any fraction.
                cp.gridModel.cellWidth = (short) (SwingHelper.panelSize.width +
                        ((sizeSlider.getValue() - SLIDER_MIN) *
                                ((double) (200 - SwingHelper.panelSize.width) /
                                        (SLIDER_MAX - SLIDER_MIN))));
                // Height keeps a 254:200 ratio: width 160 gives 203.2, truncated to 203.
                cp.gridModel.cellHeight = (short) (cp.gridModel.cellWidth * 254 / 200d);
                sizeLabel.setText(
                        new StringBuffer(String.valueOf(cp.gridModel.cellWidth)).
                                append("x").append(cp.gridModel.cellHeight).toString());
                // Relayout is needed so the table picks up the new cell size.
                cp.gridModel.table.relayout(false);
            }
        });


        JPanel rightContainer = new JPanel();
        rightContainer.setLayout(new FlowLayout(FlowLayout.RIGHT));
        rightContainer.add(sizeLabel);
        rightContainer.add(sizeSlider);
        rightContainer.add(pickerButton);

        panel.setLayout(new BorderLayout());
        panel.setBorder(null);
        panel.add(leftContainer, BorderLayout.WEST);
        panel.add(rightContainer, BorderLayout.EAST);
    }

    /**
     * Refreshes the paste button when the window is activated.
     *
     * @param ev the window event.
     */
    public final void handleWindowEvent(final WindowEvent ev) {
        // Only WINDOW_ACTIVATED is handled; all other window events are ignored.
        switch (ev.getID()) {
            case WindowEvent.WINDOW_ACTIVATED:
                onLoad();
                break;
        }
    }


    public final void onLoad() {
        // Paste stays disabled unless ClipboardCopier reports an image.
        this.pasteButton.setEnabled(ClipboardCopier.hasImage());
    }

    public final void updateTitle() {
        try {
            // The "picture_big" title shows the selected cell's thumbnail info, and any other
            // title shows the grid's count. If building the text throws, for example with no
            // selected cell, the error is printed and the title is left as it was.
            if (getTitle().equals("picture_big")) {
                super.setTextNow(
                        new StringBuffer(String.valueOf(Messages2.getString("panel.Picture"))).
                                append(" (").
                                append(((ComponentHost)
                                        super.getValue(ComponentHost.class.getName())).
                                        gridModel.table.getSelectedCell().contentView.getThumbnailInfo()).
                                append(")").
                                toString());
            } else {
                super.setTextNow(
                        new StringBuffer(String.valueOf(Messages2.getString("panel.Picture"))).
                                append(" (").
                                append(((ComponentHost)
                                        super.getValue(ComponentHost.class.getName())).gridModel.count).
                                append(")").
                                toString());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void savePictureHistory() {
        // Starts as a new unique file under SAVE_DIR; it is replaced below when a history entry is
        // selected.
        FileEntry2 fileToWrite =
                historyManager.getModel().fromPath(
                        PathResolver.createUniqueFile(
                                SavedPictureList.SAVE_DIR, "saved", ".mitetec"));

        final PictureListPanel plp = (PictureListPanel) getValue(PictureListPanel.class.getName());

        // Collect the pictures stored on the local file system
        List result = new ArrayList();
        final StringBuffer concatenatedName = new StringBuffer();
        final int itemCount = plp.getItemCount();
        int itemNo = 0;
        final FileEntry[] fileEntries = plp.getItemRange(0, itemCount);

        for (int i = 0; i < fileEntries.length; i++) {
            // Only pictures whose document is on a LocalFileSystem are kept. Their names are
            // joined with ", ", e.g. "a.png, b.png", to form the entry description.
            if (fileEntries[i].document.fileSystem instanceof LocalFileSystem) {
                if (itemNo > 0) concatenatedName.append(", ");
                concatenatedName.append(fileEntries[i].path.getName());
                result.add(fileEntries[i].path);
                itemNo++;
            }
        }

        // The joined names pass through TextUtils.truncate with a limit of 80 before becoming the
        // description.
        StringBuffer final_text = TextUtils.truncate(concatenatedName, 80);
        FileEntry2[] array = null;

        // With no selected entry, a new history entry is saved only when at least one local
        // picture exists, so an empty list writes nothing.
        if (this.selectedIndex == -1) {
            if (result.size() > 0) {
                array = (FileEntry2[]) result.toArray(new FileEntry2[result.size()]);
                historyManager.saveEntry(fileToWrite, final_text.toString());
            }
        } else {
            // With a selected entry, its own file is rewritten and its description is updated,
            // even when result is empty; that writes a "pictures" element with no children.
            fileToWrite = plp.getApp().currentProject.fileSystem.fromPath(
                    plp.getApp().currentProject.fileSystem.getPathString(
                            this.historyManager.get(this.selectedIndex)));
            array = (FileEntry2[]) result.toArray(new FileEntry2[result.size()]);
            historyManager.setDescription(this.historyManager.get(this.selectedIndex).getName(), final_text.toString());
        }

        // Save paths written in array
        if (array != null) {
            final FileAccess fileSystem = plp.getApp().currentProject.fileSystem;
            final Document doc = DocumentHelper.createDocument();

            // Produces a "pictures" root element with one "path" child for each picture, holding
            // that picture's path string.
            Element eventsElement = doc.addElement("pictures");
            for (int i = 0; i < array.length; i++) {
                Element eventElement = eventsElement.addElement("path");
                eventElement.setText(fileSystem.getPathString(array[i]));
            }

            try {
                XmlUtils.writeDocument(doc, fileSystem.getPathString(fileToWrite));
            } catch (Exception ex) {
                (new StringBuffer("error save picture history: ")).append(fileToWrite.getName()).toString();
            }
        }
    }

    /**
     * Saves the picture history.
     */
    public final void onSuspend() {
        this.savePictureHistory();
    }

    public final void onRelease() {
        // Releases the history manager through Disposer when the panel is released.
        Disposer.disposeAll(this.historyManager);
    }

    public final String getTypeKey() {
        return "picture";
    }

    public final Icon getIcon() {
        return CachedImage.loadImage("/panels/picture.png").icon;
    }

    public final URL[] getExtraUrls() {
        // The extra resource depends on the title: "picture_big" gives d2, "picture" gives d1, and
        // any other title gives null. getResource resolves the name relative to this class's
        // package.
        if (getTitle().equals("picture_big")) {
            return new URL[]{PicturePanel.class.getResource("d2")};
        } else if (getTitle().equals("picture")) {
            return new URL[]{PicturePanel.class.getResource("d1")};
        } else {
            return null;
        }
    }


    public final JComponent createComponent() {
        return this.panel;
    }

    public final int getIndex() {
        return this.selectedIndex;
    }

    public final void setIndex(int index) {
        this.selectedIndex = index;
    }

    /**
     * Both static helpers act on the given panel: indexOf reads its selectedIndex and savePictures
     * runs its history save.
     */
    public static final int indexOf(PicturePanel pp) {
        return pp.selectedIndex;
    }

    public static final void savePictures(PicturePanel pp) {
        pp.savePictureHistory();
    }

    public static final byte getSliderMin() {
        return SLIDER_MIN;
    }

    public static final byte getSliderMax() {
        return SLIDER_MAX;
    }


}
