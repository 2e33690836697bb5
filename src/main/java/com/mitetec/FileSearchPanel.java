/*
 * Builds a Swing search form that collects file-name and content criteria, runs a background
 * search and lists the matching entries. The constructor creates one option editor per KEY_*
 * string, stores it in the panels map, wires rules between checkboxes, and lays everything out as
 * two tabs above a result list and a status row. startSearch sets the searching flag, writes the
 * current settings as an XML saved search, and builds a SearchTask from the shared SearchQuery,
 * ItemList and ResultSink values before handing a SearchRunner to the application.
 * onSearchFinished, reached through finishSearch, restores the buttons on the event thread and
 * clears the flag. The query itself is filled by onHide, the document-type dialog, updateDocTypes
 * and resetForm, not by startSearch.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Results are FileEntry objects held in resultList's DefaultListModel; the selection, delete and
 * apply methods below all read or change that one model.
 */
public final class FileSearchPanel extends ContentPanel implements ItemSource, SelectionAction2 {
    
    /**
     * These codes go into each DOC_TYPES entry's ByteChunk type, in the same order as the list (0
     * to 7). They are written to the saved-search XML as doc_types and matched by selectDocType.
     */
    public static final byte TYPE_WORD = 0;
    public static final byte TYPE_RTF = 1;
    public static final byte TYPE_PPT = 2;
    public static final byte TYPE_PDF = 3;
    public static final byte TYPE_EXCEL = 4;
    public static final byte TYPE_EMAIL = 5;
    public static final byte TYPE_MP3 = 6;
    public static final byte TYPE_XML = 7;
    
    /**
     * The list is static, so the checkbox states of these entries are shared by every instance of
     * this panel. Each entry's value is a ByteChunk of a type code, 0 and a byte sequence. WORD
     * and EXCEL carry identical sequences and PPT extends that same sequence by one byte, so the
     * type code, not the bytes, tells them apart. E-MAIL, MP3 and XML carry null instead of bytes.
     */
    private static final List DOC_TYPES = Arrays.asList(new LabeledCheckPanel[] { 
    	SwingHelper.createResourceItem("WORD (*.doc)", "panels/fm/fileicons/word_document.png", new ByteChunk(TYPE_WORD, 0, new byte[] { (byte)0xD0, (byte)0xCF, 0x11, (byte)0xE0, (byte)0xA1 })), //$NON-NLS-1$ //$NON-NLS-2$
    	SwingHelper.createResourceItem("RTF (*.rtf)", "panels/fm/fileicons/word_document.png", new ByteChunk(TYPE_RTF, 0, new byte[] { (byte)0x7B, (byte)0x5C, (byte)0x72, (byte)0x74, (byte)0x66 })), //$NON-NLS-1$ //$NON-NLS-2$
    	SwingHelper.createResourceItem("PPT, PPS (*.ppt;*.pps)", "panels/fm/fileicons/ppt.png", new ByteChunk(TYPE_PPT, 0, new byte[] { (byte)0xD0, (byte)0xCF, 0x11, (byte)0xE0, (byte)0xA1, (byte)0xB1 })), //$NON-NLS-1$ //$NON-NLS-2$
    	SwingHelper.createResourceItem("PDF (*.pdf)", "panels/fm/fileicons/pdf3.png", new ByteChunk(TYPE_PDF, 0, new byte[] { (byte)0x25, (byte)0x50, (byte)0x44, (byte)0x46, (byte)0x2D })), //$NON-NLS-1$ //$NON-NLS-2$
    	SwingHelper.createResourceItem("EXCEL (*.xls)", "panels/fm/fileicons/spreadsheet.png", new ByteChunk(TYPE_EXCEL, 0, new byte[] { (byte)0xD0, (byte)0xCF, 0x11, (byte)0xE0, (byte)0xA1 })), //$NON-NLS-1$ //$NON-NLS-2$
    	SwingHelper.createResourceItem("E-MAIL (*.eml)", "panels/emailsender.png", new ByteChunk(TYPE_EMAIL, 0, null)), //$NON-NLS-1$ //$NON-NLS-2$
    	SwingHelper.createResourceItem("MP3 (*.mp3)", "panels/fm/fileicons/music.png", new ByteChunk(TYPE_MP3, 0, null)), //$NON-NLS-1$ //$NON-NLS-2$
    	SwingHelper.createResourceItem("XML Path (*.xml)", "panels/fm/fileicons/xml.png", new ByteChunk(TYPE_XML, 0, null)), //$NON-NLS-1$ //$NON-NLS-2$
    });
        
    /* panels */
    public static final String KEY_FILE_PATTERN = "search/filepattern"; //$NON-NLS-1$
    /**
     * These strings are the keys of the panels map and also what setValue2 accepts from outside; a
     * key with no entry makes the cast lookup throw a NullPointerException.
     */
    public static final String KEY_SEARCH_IN_ARCHIVE = "search/search_in_archive"; //$NON-NLS-1$
    public static final String KEY_REGEX_FILE_PATTERN = "search/regular_expression_file_pattern"; //$NON-NLS-1$
    public static final String KEY_CASE_SENSITIVE_FILE_PATTERN = "search/case_sensitive_file_pattern"; //$NON-NLS-1$
    public static final String KEY_TEXT = "search/text"; //$NON-NLS-1$
    public static final String KEY_EMPTY = "search/empty"; //$NON-NLS-1$
    public static final String KEY_CASE_SENSITIVE = "search/case_sensitive"; //$NON-NLS-1$
    public static final String KEY_WHOLE_WORDS = "search/whole_words"; //$NON-NLS-1$
    public static final String KEY_AND_OR_EXPRESSION = "search/and_or_expression"; //$NON-NLS-1$
    public static final String KEY_REGULAR_EXPRESSION = "search/regular_expression"; //$NON-NLS-1$
    public static final String KEY_WITH_FD_DESCRIPTION = "search/with_fd_description"; //$NON-NLS-1$
    public static final String KEY_WITH_FILES = "search/with_files"; //$NON-NLS-1$
    public static final String KEY_WITH_DIRECTORIES = "search/with_directories"; //$NON-NLS-1$
    public static final String KEY_LEVEL = "search/level"; //$NON-NLS-1$
    
    /**
     * Maps each KEY_* string to its editor. Twelve entries are put in by the constructor; the 6 is
     * only the initial capacity. onDeactivate empties it.
     */
    private final Map panels = new HashMap(6);
    /**
     * Set true in startSearch and set false only at the end of the runnable posted by
     * onSearchFinished. The start listener, the stop listener and onDeactivate all branch on it,
     * so at most one search is started at a time.
     */
    private boolean searching = false;

    /**
     * startSearch disables this button and enables stopButton; onSearchFinished swaps them back,
     * so exactly one of the two is enabled outside those calls.
     */
    private final ToolBarButton startButton = new ToolBarButton(Messages2.getString("text.search"), null, 1, 1); //$NON-NLS-1$
    private final ToolBarButton stopButton = new ToolBarButton(Messages2.getString("button.stop"), null, 1, 1); //$NON-NLS-1$
    
    /**
     * Written through setStatusText and cleared when a search is cancelled.
     */
    private final FieldLabel countLabel = new FieldLabel("", 0); //$NON-NLS-1$
    public final FieldLabel progressLabel = new FieldLabel(1);
    public final FieldLabel foundLabel = new FieldLabel(Messages2.getString("text.found"), 1); //$NON-NLS-1$
    /**
     * Its model must hold FileEntry objects, because onHide, getSelectedFiles and getSelectedItems
     * cast every element to FileEntry.
     */
    private final TooltipList resultList = new TooltipList(new DefaultListModel());
    /**
     * Stays null until the first startSearch; it is replaced on each start and dropped in
     * onDeactivate.
     */
    private Task3 searchTask = null;
    /**
     * Adds entries to and removes entries from resultList's model, and is disposed in
     * onDeactivate.
     */
    private ItemListManager resultsHandler = new ItemListManager();
    /**
     * Fills the advanced tab and supplies the search level and the date, age and size filters that
     * onHide copies into the query.
     */
    private SearchOptionsPanel searchOptions = new SearchOptionsPanel();
    
    /**
     * Holds the configuration and advanced tabs; setTabsEnabled disables the content of both while
     * a search runs.
     */
    private final TitledTabbedPane tabbedPane = new TitledTabbedPane();
    
    /**
     * Builds and registers every editor first, then wires the listeners, then lays out the panels.
     * The layout code reads the editors back from panels, so the put calls must come before it.
     */
    public FileSearchPanel() {
        // The pattern field starts as "*". Enter in it calls startSearch directly, so the
        // expression prompt in the start button's listener is not shown on this path.
        final TextOption filePatternPanel = new TextOption(Messages2.getString("internal.panel.search.|.1.search.file.by.name.patterns") + ":", "*", 3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        SwingHelper.runOnEnterKey((JTextComponent)filePatternPanel.textField, new Runnable() {
            public void run() {
                startSearch();
            }
        });
        this.panels.put(FileSearchPanel.KEY_FILE_PATTERN, filePatternPanel);
        
        // The text field starts empty, and Enter here also goes straight to startSearch without
        // the expression prompt.
        final TextOption searchTextPanel = new TextOption(Messages2.getString("internal.panel.search.|.1.containting.text.or.expression") + ":", "", 3); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        SwingHelper.runOnEnterKey((JTextComponent)searchTextPanel.textField, new Runnable() {
            public void run() {
                startSearch();
            }
        });
 
        // This is the case flag for the file-name pattern; KEY_CASE_SENSITIVE below has the same
        // label but applies to the containing text.
        this.panels.put(KEY_CASE_SENSITIVE_FILE_PATTERN, new CheckOption(Messages2.getString("text.case.sensitive"), false)); //$NON-NLS-1$
        
        this.panels.put(KEY_TEXT, searchTextPanel);
        this.panels.put(KEY_CASE_SENSITIVE, new CheckOption(Messages2.getString("text.case.sensitive"), false)); //$NON-NLS-1$
        ((AbstractButton) ((CheckOption) panels.get(KEY_CASE_SENSITIVE)).checkBox).setMnemonic('C');
        this.panels.put(KEY_WHOLE_WORDS, new CheckOption(Messages2.getString("text.whole.words"), false)); //$NON-NLS-1$
        ((AbstractButton) ((CheckOption) panels.get(KEY_WHOLE_WORDS)).checkBox).setMnemonic('W');
        this.panels.put(KEY_AND_OR_EXPRESSION, new CheckOption(Messages2.getString("text.search.expression"), false)); //$NON-NLS-1$
        ((AbstractButton) ((CheckOption) panels.get(KEY_AND_OR_EXPRESSION)).checkBox).setMnemonic('E');
        // This entry is a LabelField rather than a CheckOption, so it gets no mnemonic, and the
        // files/directories rules below do not involve it.
        this.panels.put(KEY_WITH_FD_DESCRIPTION, new LabelField(TextUtils.capitalize(Messages2.getString("menuitem.add")), false)); //$NON-NLS-1$
        this.panels.put(KEY_WITH_FILES, new CheckOption(TextUtils.capitalize(Messages2.getString("text.files")), true)); //$NON-NLS-1$
        this.panels.put(KEY_WITH_DIRECTORIES, new CheckOption(TextUtils.capitalize(Messages2.getString("text.directories")), false)); //$NON-NLS-1$
        ((AbstractButton) ((CheckOption) panels.get(KEY_WITH_FILES)).checkBox).setMnemonic('F');
        ((AbstractButton) ((CheckOption) panels.get(KEY_WITH_DIRECTORIES)).checkBox).setMnemonic('d');
        this.panels.put(KEY_REGEX_FILE_PATTERN, new CheckOption(Messages2.getString("text.regular.expression"), false)); //$NON-NLS-1$
        ((AbstractButton) ((CheckOption) panels.get(KEY_REGEX_FILE_PATTERN)).checkBox).setMnemonic('R');
        this.panels.put(KEY_REGULAR_EXPRESSION, new CheckOption(Messages2.getString("text.regular.expression"), false)); //$NON-NLS-1$
        ((AbstractButton) ((CheckOption) panels.get(KEY_REGULAR_EXPRESSION)).checkBox).setMnemonic('x');
        this.panels.put(KEY_SEARCH_IN_ARCHIVE, new CheckOption(Messages2.getString("text.search.in.archive"), false)); //$NON-NLS-1$
        ((AbstractButton) ((CheckOption) panels.get(KEY_SEARCH_IN_ARCHIVE)).checkBox).setMnemonic('A');
        
        // Opens a checkable dialog over DOC_TYPES and stores whatever list the dialog returns
        // directly as the query's documentTypes, replacing the previous selection.
        final ToolBarButton searchDocumentsButton = new ToolBarButton(Messages2.getString("text.search.in.documents"), null, 0, 1); //$NON-NLS-1$
        searchDocumentsButton.setFont(searchDocumentsButton.getFont().deriveFont(Font.BOLD));
        searchDocumentsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DialogResult result = getApp().showDialog(new CheckableListPanel(), Messages2.getString("title.window.select.types.of.documents"), //$NON-NLS-1$
                        new Object[] { Messages2.getString("text.select.types.of.documents.to.search") + ":", DOC_TYPES }, //$NON-NLS-1$ //$NON-NLS-2$
                                0, 1, 1);
                ((SearchQuery) getValueFor(SearchQuery.class)).documentTypes = (List) result.value;
            }
        });
        
        // File Criteria                                                             
        JPanel panel;
        (panel = new JPanel()).setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        // Left column: the file-name options, stacked vertically in this order.
        panel.add(((SettingHandler)panels.get(KEY_CASE_SENSITIVE_FILE_PATTERN)).createPanel());
        panel.add(((SettingHandler)panels.get(KEY_SEARCH_IN_ARCHIVE)).createPanel());
        panel.add(((SettingHandler)panels.get(KEY_REGEX_FILE_PATTERN)).createPanel());
        panel.add(((SettingHandler)panels.get(KEY_WITH_FD_DESCRIPTION)).createPanel());
        panel.add(((SettingHandler)panels.get(KEY_WITH_FILES)).createPanel());
        panel.add(((SettingHandler)panels.get(KEY_WITH_DIRECTORIES)).createPanel());
        
        ((AbstractButton) ((SettingHandler)panels.get(KEY_WITH_DIRECTORIES)).getEditor()).addChangeListener(new ChangeListener() {
            // Keeps at least one of files or directories selected. Example: files off, directories
            // on; when the user clears directories, both are off, so directories is set back on.
            // ChangeListener also fires on rollover and press changes, but the check is harmless
            // because it only acts when both are clear.
            public void stateChanged(ChangeEvent e) {
                if (!((AbstractButton) ((SettingHandler) panels.get(KEY_WITH_DIRECTORIES)).getEditor()).isSelected()
				&& !((AbstractButton) ((SettingHandler) panels.get(KEY_WITH_FILES)).getEditor()).isSelected()) {
				((AbstractButton) ((SettingHandler) panels.get(KEY_WITH_DIRECTORIES)).getEditor()).setSelected(true);
				}
            }
        });
        
        ((AbstractButton) ((SettingHandler)panels.get(KEY_WITH_FILES)).getEditor()).addChangeListener(new ChangeListener() {
            // Mirror of the rule above. When clearing files would leave both clear, files itself
            // is turned back on.
            public void stateChanged(ChangeEvent e) {
                if (!((AbstractButton) ((SettingHandler) panels.get(KEY_WITH_DIRECTORIES)).getEditor()).isSelected()
				&& !((AbstractButton) ((SettingHandler) panels.get(KEY_WITH_FILES)).getEditor()).isSelected()) {
				((AbstractButton) ((SettingHandler) panels.get(KEY_WITH_FILES)).getEditor()).setSelected(true);
				}
            }
        });

        ((AbstractButton) ((SettingHandler)panels.get(KEY_REGULAR_EXPRESSION)).getEditor()).addChangeListener(new ChangeListener() {
            // Makes the regular-expression and and/or-expression flags mutually exclusive.
            // Example: and/or on, user checks regex, both are true and the source is selected, so
            // and/or is cleared. Clearing it fires the other listener, which then sees unequal
            // values and does nothing, so the two listeners do not loop. When both are false, the
            // source is unselected and nothing changes.
            public void stateChanged(ChangeEvent e) {
                if (((AbstractButton) ((SettingHandler) panels.get(KEY_AND_OR_EXPRESSION)).getEditor()).isSelected() == 
					((AbstractButton) ((SettingHandler) panels.get(KEY_REGULAR_EXPRESSION)).getEditor()).isSelected()) {
					if (((AbstractButton) e.getSource()).isSelected()) {
						((AbstractButton) ((SettingHandler) panels.get(KEY_AND_OR_EXPRESSION)).getEditor()).setSelected(
								!((AbstractButton) e.getSource()).isSelected());
					}
				}
            }
        });
        
        ((AbstractButton) ((SettingHandler) panels.get(KEY_AND_OR_EXPRESSION)).getEditor()).addChangeListener(new ChangeListener() {
            // Mirror of the rule above. Checking and/or while regex is on clears regex.
            public void stateChanged(ChangeEvent e) {
                if (((AbstractButton) ((SettingHandler) panels.get(KEY_AND_OR_EXPRESSION)).getEditor()).isSelected() == 
					((AbstractButton) ((SettingHandler) panels.get(KEY_REGULAR_EXPRESSION)).getEditor()).isSelected()) {
					if (((AbstractButton) e.getSource()).isSelected()) {
						((AbstractButton) ((SettingHandler) panels.get(KEY_REGULAR_EXPRESSION)).getEditor()).setSelected(
								!((AbstractButton) e.getSource()).isSelected());
					}
				}
            }
        });
        
        // Right column: the text options, plus the document-type button.
        JPanel textPanel;
        (textPanel = new JPanel()).setLayout(new BoxLayout(textPanel, BoxLayout.Y_AXIS));
        textPanel.setBorder(SwingHelper.sideMatteBorder);
        textPanel.add(((SettingHandler)panels.get(KEY_CASE_SENSITIVE)).createPanel());
        textPanel.add(((SettingHandler)panels.get(KEY_WHOLE_WORDS)).createPanel());
        textPanel.add(((SettingHandler)panels.get(KEY_AND_OR_EXPRESSION)).createPanel());
        textPanel.add(((SettingHandler)panels.get(KEY_REGULAR_EXPRESSION)).createPanel());
        
        // Wraps the document-type button left-aligned, with a 5-pixel empty gap above it.
        JPanel p5;
        (p5 = new JPanel()).setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        p5.add(searchDocumentsButton);
        p5.setBorder(BorderFactory.createMatteBorder(5, 0, 0, 0, (Icon) null));
        textPanel.add(p5);
        
        // Each column sits in the NORTH slot of a BorderLayout, so it keeps its preferred height
        // instead of stretching. The GridLayout then gives both columns equal width.
        JPanel p6, p8, p9;
        (p6 = new JPanel()).setLayout(new BorderLayout());
        p6.add(panel, BorderLayout.NORTH);
        (p8 = new JPanel()).setLayout(new BorderLayout());
        p8.add(textPanel, BorderLayout.NORTH);
        (p9 = new JPanel()).setLayout(new GridLayout(1, 2));
        p9.add(p6);
        p9.add(p8);
        
        // Content of the advanced tab.
        JPanel p7;
        (p7 = new JPanel()).setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        p7.setBorder(SwingHelper.matteBorderTop);
        p7.add(searchOptions);
        
        // From here p6, textPanel and p8 are reused for new panels. p8 ends up as the
        // configuration tab: pattern and text fields side by side, a blank spacer label, then the
        // two option columns.
        JPanel p11;
        (p11 = new JPanel()).setLayout(new BoxLayout(p11, BoxLayout.Y_AXIS));
        p11.add(p9);
        (p6 = new JPanel()).setLayout(new BorderLayout());
        p6.add(p11, BorderLayout.CENTER);
        (textPanel = new JPanel()).setLayout(new GridLayout(1, 2));
        JComponent patternComponent;
        (patternComponent = (JComponent)((SettingHandler)panels.get(KEY_FILE_PATTERN)).createPanel()).setBorder(SwingHelper.emptyMatteBorder);
        textPanel.add(patternComponent);
        textPanel.add(((SettingHandler)panels.get(KEY_TEXT)).createPanel());
        (p8 = new JPanel()).setLayout(new BoxLayout(p8, BoxLayout.Y_AXIS));
        p8.setBorder(SwingHelper.matteBorderAll);
        p8.add(textPanel);
        p8.add(new FieldLabel(" ")); //$NON-NLS-1$
        p8.add(p6);
        
        // Initial state: idle, so only start is usable.
        this.startButton.setEnabled(true);
        this.stopButton.setEnabled(false);
        (panel = new JPanel()).setLayout(new FlowLayout(FlowLayout.RIGHT));
        // Right-aligned group of progress text, start button and, after it, the stop button.
        panel.add(this.progressLabel);
        panel.add(this.startButton);
        
        this.startButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only acts while idle. Before starting, if expression mode is off and the text
                // contains "*", "?", "and" or "or" anywhere (case-insensitively), the user is
                // asked about expression mode. For example, "color" contains "or" and triggers the
                // question.
                if (!searching) {
                    try {
                        String expression = ((SettingHandler)panels.get(KEY_TEXT)).getValue().toString();
                        CursorCheckBox box;
                        if (!(box = (CursorCheckBox) ((SettingHandler) panels.get(KEY_AND_OR_EXPRESSION)).getEditor()).isSelected() 
                                && (expression.indexOf("*")>-1 || expression.indexOf("?")>-1
                                 || (expression.toLowerCase().indexOf("and")>-1)
                                 || (expression.toLowerCase().indexOf("or")>-1))) {
                            // Only result index 2 turns expression mode on; any other answer
                            // leaves it unchanged. An exception anywhere in this check is printed,
                            // and the search still starts.
                            DialogResult res = getApp().showDialog(new InfoPanelComponent(), "", new Object[] {Messages2.getString("text.select.search.expression")}, 0, 6, 2);
                            if (res.index == 2) {
                                box.setSelected(true);
                            }
                        }
                    } catch(Exception e1) {
                        e1.printStackTrace();
                    }
                    startSearch();
                }
            }
        });

        panel.add(stopButton);
        // Only acts while searching. It asks the task to stop, and focus returns to the start
        // button even if that call throws. The buttons and the searching flag are not touched
        // here; they are reset in onSearchFinished.
        this.stopButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (searching) {
                    DefaultValues.activeComponent = getMain();
                    try {
                        searchTask.notifyStopped();
                    } finally {
                        startButton.requestFocus();
                    }
                }
            }
        });
        (p6 = new JPanel()).setLayout(new FlowLayout(FlowLayout.LEFT));
        // Bottom row: found and count labels on the left, progress and buttons on the right.
        p6.add(foundLabel);
        p6.add(countLabel);
        (p11 = new JPanel()).setLayout(new BorderLayout());
        p11.add(panel, BorderLayout.EAST);
        p11.add(p6, BorderLayout.WEST);
        
        // Enter opens the selected result with the event's modifiers. Only Shift alone is
        // excluded: plain Enter or Ctrl+Shift+Enter pass, while Shift+Enter does nothing.
        // Exceptions are swallowed.
        this.resultList.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                try {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                        if (e.getModifiers() != KeyEvent.SHIFT_MASK) {
                            bindEnterKey(e.getModifiers());
                            return;
                        }
                    }
                } catch(Exception ex){}
            }
        });
        
        // Detects a double click from event timestamps. A second left click within 450 ms, without
        // Ctrl, on the same non-negative selected index opens it. Example: index 3 clicked at 1000
        // and again at 1300 gives 300 < 450, so it opens. lastClickTime is then reset to 0 so a
        // third click does not count as another double.
        this.resultList.addMouseListener(new MouseAdapter() {
            private long lastClickTime = 0;
            private int lastClickedIndex = -1;
            
            public void mouseClicked(MouseEvent e) {
                if (!SwingUtilities.isLeftMouseButton(e)) {
                    return;
                }
                long time = e.getWhen();
                int i = resultList.getSelectedIndex();
                if ((e.getModifiers() & MouseEvent.CTRL_MASK) != MouseEvent.CTRL_MASK) {
                    if (time - lastClickTime < 450) {
                        if ((lastClickedIndex == i) && i != -1) {
                            bindEnterKey(e.getModifiers());
                            lastClickTime = 0;
                            return;
                        }
                    }
                }
                // Ctrl-clicks and single clicks still record their time and index, so they become
                // the first click of a possible double.
                lastClickTime = time;
                lastClickedIndex = i;
            }
        });
           
        ScrollPane scrollPane = new ScrollPane(this.resultList);
        scrollPane.setBorder(null);
          
        // The right-click menu has a single delete entry acting on all selected rows.
        final PopupMenu contextMenu = new PopupMenu();
        
        IconMenuItem deleteItem = new IconMenuItem(Messages2.getString("menuitem.delete"), CachedImage.loadImage("textfield/delete.png").icon); //$NON-NLS-1$ //$NON-NLS-2$
        deleteItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                try {
                    // Exceptions during removal are swallowed, leaving the list as resultsHandler
                    // left it.
                    deleteSelected(resultList.getSelectedIndices());
                } catch (Exception ex) {
                }
            }
        });
        
        contextMenu.add(deleteItem);
        
        this.resultList.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
    			if (SwingUtilities.isRightMouseButton(e)) {
    			    // The menu is refreshed on every right-click, before it is shown at the click
    			    // point.
    			    SwingHelper.refreshPopupMenu(contextMenu);
    			    contextMenu.show(resultList, e.getX(), e.getY());
    			}
    		}
        });
        
        // The Delete key removes the same selection as the menu item.
        this.resultList.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                try {
                    if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                        deleteSelected(resultList.getSelectedIndices());
                    }
                } catch(Exception ex){}
            }
        });
        
        JPanel tablePanel;
        (tablePanel = new JPanel()).setLayout(new BorderLayout());
        tablePanel.setBorder(BorderFactory.createLoweredBevelBorder());
        tablePanel.add(scrollPane, BorderLayout.CENTER);

        // Items chosen in the root selector are added to the result list through apply, together
        // with the panel they came from.
        RootSelectorPanel rootCombo = new RootSelectorPanel();
        rootCombo.addListener(new Acceptor() {
            public void accept(ItemsEvent itemsEvent) {
                apply(itemsEvent.context, itemsEvent.items);
            }
        });

        JPanel searchInPanel;
        (searchInPanel = new JPanel()).setLayout(new BorderLayout());
        searchInPanel.add(new FieldLabel(Messages2.getString("text.search.in.multisource") + ':', 512), BorderLayout.CENTER); //$NON-NLS-1$
        searchInPanel.add(rootCombo, BorderLayout.EAST);
        
        JPanel centerPanel;
        (centerPanel = new JPanel()).setLayout(new BorderLayout());
        centerPanel.setBorder(BorderFactory.createMatteBorder(8, 10, 0, 10, (Icon) null));
        centerPanel.add(searchInPanel, BorderLayout.NORTH);
        centerPanel.add(tablePanel, BorderLayout.CENTER);
        
        // Tab order is configuration first, advanced second; setTabsEnabled walks the tabs by
        // index.
        this.tabbedPane.add(Messages2.getString("menu.configuration"), p8); //$NON-NLS-1$
        this.tabbedPane.add(Messages2.getString("text.advanced"), p7); //$NON-NLS-1$
        
        /* main panel */
        this.setLayout(new BorderLayout());
        // Options sit at the top, results in the centre and the status row at the bottom.
        this.add(SwingHelper.wrapInEtchedPanel(tabbedPane), BorderLayout.NORTH);
        this.add(centerPanel, BorderLayout.CENTER);
        this.add(p11, BorderLayout.SOUTH);
    }
    
    /**
     * Order matters here: the guard, the UI lock and the flag come before the saved-search write,
     * and searchTask is assigned before the runner is queued.
     */
    private void startSearch() {
    	if (searching) {
    		return;
    	}
    	
        // Tabs are disabled before the flag is set, so the options cannot be edited while the
        // search reads them.
        setTabsEnabled(false);
        searching = true;
        progressLabel.setText(""); //$NON-NLS-1$
        
        // Requires getMain to be a SearchPanel. A new uniquely named ".mitetec" file in the
        // saved-search directory is registered with a display name built from the pattern and the
        // text.
        SavedSearches savedSearches = ((SearchPanel) getMain()).savedSearches;
        FileEntry2 savedSearchFile = savedSearches.getModel().fromPath(
                PathResolver.createUniqueFile(SavedSearches.savedDirectory, "saved", ".mitetec")); //$NON-NLS-1$ //$NON-NLS-2$
        String tempFileName = TextUtils.nullToEmpty(
                ((SettingHandler)panels.get(KEY_FILE_PATTERN)).getValue().toString()) 
                + TextUtils.prefixIfPresent(((SettingHandler)panels.get(KEY_TEXT)).getValue().toString(), "", " - "); //$NON-NLS-1$ //$NON-NLS-2$
        savedSearches.addSave(savedSearchFile, tempFileName);
        FileAccess store = getApp().currentProject.fileSystem;

        // write the current search settings into the saved search file
        Document document = DocumentHelper.createDocument();
        // Root of the saved search, with one child per option holding the editor value's text.
        // Missing flags fall back to the string given, which is "true" for with_files and "false"
        // for the other flags.
        Element element = document.addElement("searchfile"); //$NON-NLS-1$
        element.addElement("pattern").setText(TextUtils.nullToEmpty(((SettingHandler)panels.get(KEY_FILE_PATTERN)).getValue().toString())); //$NON-NLS-1$
        element.addElement("in_archive").setText(TextUtils.defaultIfNull(((SettingHandler)panels.get(KEY_SEARCH_IN_ARCHIVE)).getValue().toString(), "false")); //$NON-NLS-1$ //$NON-NLS-2$
        element.addElement("case_sensitive_file_pattern").setText(TextUtils.defaultIfNull(((SettingHandler)panels.get(KEY_CASE_SENSITIVE_FILE_PATTERN)).getValue().toString(), "false")); //$NON-NLS-1$ //$NON-NLS-2$
        element.addElement("containing").setText(TextUtils.defaultIfNull(((SettingHandler)panels.get(KEY_TEXT)).getValue().toString(), "")); //$NON-NLS-1$ //$NON-NLS-2$
        element.addElement("case_sensitive").setText(TextUtils.defaultIfNull(((SettingHandler)panels.get(KEY_CASE_SENSITIVE)).getValue().toString(), "false")); //$NON-NLS-1$ //$NON-NLS-2$
        element.addElement("whole_words").setText(TextUtils.defaultIfNull(((SettingHandler)panels.get(KEY_WHOLE_WORDS)).getValue().toString(), "false")); //$NON-NLS-1$ //$NON-NLS-2$
        element.addElement("with_extension").setText(TextUtils.defaultIfNull(((SettingHandler)panels.get(KEY_AND_OR_EXPRESSION)).getValue().toString(), "false")); //$NON-NLS-1$ //$NON-NLS-2$
        element.addElement("with_regular_extension").setText(TextUtils.defaultIfNull(((SettingHandler)panels.get(KEY_REGULAR_EXPRESSION)).getValue().toString(), "false")); //$NON-NLS-1$ //$NON-NLS-2$
        element.addElement("with_regular_extension_file_pattern").setText(TextUtils.defaultIfNull(((SettingHandler)panels.get(KEY_REGEX_FILE_PATTERN)).getValue().toString(), "false")); //$NON-NLS-1$ //$NON-NLS-2$
        element.addElement("with_files").setText(TextUtils.defaultIfNull(((SettingHandler)panels.get(KEY_WITH_FILES)).getValue().toString(), "true")); //$NON-NLS-1$ //$NON-NLS-2$
        element.addElement("with_directories").setText(TextUtils.defaultIfNull(((SettingHandler)panels.get(KEY_WITH_DIRECTORIES)).getValue().toString(), "false")); //$NON-NLS-1$ //$NON-NLS-2$
        // Adds one repeated doc_types child per checked entry. For example, with PDF and MP3
        // checked it writes two elements holding 3 and 6.
        for (int i = 0; i < DOC_TYPES.size(); i++) {
            LabeledCheckPanel docType;
            if ((docType = (LabeledCheckPanel)DOC_TYPES.get(i)).checkBox.isSelected()) {
                element.addElement("doc_types").setText(String.valueOf(((ByteChunk)docType.value).type)); //$NON-NLS-1$
            }
        }
        // A failed write is caught, and the search continues without the saved file.
        try {
            XmlUtils.writeDocument(document, store.openOutputStreamOf(savedSearchFile, false, store.createStreamFactory()));
        } catch (Exception e) {
            String message = "error save picture history: " + savedSearchFile.getPath(); //$NON-NLS-1$
        }
				
		((ResultSink) super.getValue(ResultSink.class.getName())).setCountText("0"); //$NON-NLS-1$
		
		// reset the found label
		foundLabel.setText(Messages2.getString("text.found")); //$NON-NLS-1$
		// From here until onSearchFinished runs, only stop is usable.
		stopButton.setEnabled(true);
		startButton.setEnabled(false);
		
		// The task reads the shared SearchQuery as it is now. That query was last filled by onHide
		// or the document-type methods, not from the editors at this moment.
		searchTask = new SearchTask(getApp(), this, (ResultSink)getValue(ResultSink.class.getName()), 
		        (ItemList)getValueFor(ItemList.class), (SearchQuery)getValueFor(SearchQuery.class));
		
		// searchTask is already set, so the runner can fetch it through getSearchTask; the runner
		// is queued through the application rather than run here.
		DefaultValues.activeComponent = getMain();
		stopButton.requestFocus();
		SearchRunner searchRunner = new SearchRunner(this);
		getApp().runLater(searchRunner);
    }
    
	/**
	 * Does nothing when no search is active. UI work is posted to the event thread, and searching
	 * is cleared last, inside that runnable, so startSearch stays blocked until the reset has run.
	 */
	private void onSearchFinished(final boolean completed) {
	    if (!searching) {
	        return;
	    }
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				setTabsEnabled(true);
				// Cancelled: shows the cancelled message and clears the found and count labels.
				// Completed: only the progress text is cleared, so found and count keep their
				// values.
				if (!completed) {
					progressLabel.setText(Messages2.getString("error.search.was.cancelled")); //$NON-NLS-1$
					foundLabel.setText(""); //$NON-NLS-1$
					setStatusText(""); //$NON-NLS-1$
				} else {
				    progressLabel.setText(""); //$NON-NLS-1$
				}
				startButton.setEnabled(true);
				stopButton.setEnabled(false);
				
				DefaultValues.activeComponent = getMain();
				// Focus goes back to the pattern field; a failure here is printed and the flag is
				// still cleared.
				try {
				    ((SettingHandler)panels.get(KEY_FILE_PATTERN)).getEditor().requestFocus();
				} catch(Exception ex) {
				    ex.printStackTrace();
				}
				searching = false;
			}
		});
	}
	
    /** {@inheritDoc} */
    public Component createComponent() {
        // The pattern editor is returned as this page's component.
        return ((SettingHandler)panels.get(KEY_FILE_PATTERN)).getEditor();
    }

    /** {@inheritDoc} */
    public String getName() {
        return Messages2.getString("internal.panel.search.|.1.initial.parameters"); //$NON-NLS-1$
    }

    /** {@inheritDoc} */
    public CachedImage getIcon() {
        return CachedImage.loadImage("/panels/search/config.parameters.png"); //$NON-NLS-1$
    }
    
	/** {@inheritDoc} */
    public void onActivate() {
    }

    /** {@inheritDoc} */
    public void onDeactivate() {
        // Stops any running task, ignoring errors, and drops the reference. It then installs an
        // empty model and disposes resultsHandler.
        this.panels.clear();
		if (searching) {
		    try {
		        searchTask.notifyStopped();
		    } catch(Exception e) {
		    }
		    searchTask = null;
		}   
		        
        // A fresh model releases the old entries; the clear on the new model leaves it empty.
        this.resultList.setModel(new DefaultListModel());
		((DefaultListModel)resultList.getModel()).clear();
        Disposer.disposeAll(this.resultsHandler);
    }

    /** {@inheritDoc} */
    public Class[] getClasses() {
        // These are the two classes this panel passes to getValueFor.
        return new Class[] {
        		SearchQuery.class,
        		ItemList.class
        };
    }
    
    /**
     * Wraps the pattern in "*" only when it has none of "*", "?", "[" or "]". For example,
     * "report" becomes "*report*" while "*.txt" is kept; an empty pattern becomes "**".
     */
    private String wrapWildcards(String filePattern) {
        String[] ar = new String[] { "*", "?", "[", "]" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        boolean contains = false;
        for (int i = 0; i < ar.length; i++) {
        	if (filePattern.indexOf(ar[i]) > -1) {
        		contains = true;
        	}
        }
        
        if (!contains) {
	    	filePattern = "*"+filePattern+"*"; //$NON-NLS-1$ //$NON-NLS-2$
        }
	    return filePattern;
    }
    
    /** {@inheritDoc} */
    public void onHide() {
        // Copies every editor into the shared query. The boolean editors must return Boolean
        // values, or these casts throw.
        SearchQuery searchQuery;
        (searchQuery = (SearchQuery)getValueFor(SearchQuery.class)).setFilePattern(wrapWildcards(((SettingHandler) panels.get(KEY_FILE_PATTERN)).getValue().toString()));
        searchQuery.setContainingText(((SettingHandler)panels.get(KEY_TEXT)).getValue().toString());
        searchQuery.setWholeWords((Boolean)((SettingHandler) panels.get(KEY_WHOLE_WORDS)).getValue());
        searchQuery.setCaseSensitive((Boolean)((SettingHandler) panels.get(KEY_CASE_SENSITIVE)).getValue());
        searchQuery.andOrExpression = (Boolean)((SettingHandler) panels.get(KEY_AND_OR_EXPRESSION)).getValue();
        searchQuery.regularExpression = (Boolean)((SettingHandler) panels.get(KEY_REGULAR_EXPRESSION)).getValue();
        searchQuery.regularExpressionFilePattern = (Boolean)((SettingHandler) panels.get(KEY_REGEX_FILE_PATTERN)).getValue();
        searchQuery.setSearchInArchive((Boolean)((SettingHandler) panels.get(KEY_SEARCH_IN_ARCHIVE)).getValue());
        searchQuery.setCaseSensitiveFilePattern((Boolean)((SettingHandler) panels.get(KEY_CASE_SENSITIVE_FILE_PATTERN)).getValue());
        searchQuery.setWithFiles((Boolean)((SettingHandler) panels.get(KEY_WITH_FILES)).getValue());
        searchQuery.setWithDirs((Boolean)((SettingHandler) panels.get(KEY_WITH_DIRECTORIES)).getValue());
        searchQuery.searchLevel = searchOptions.getSearchLevel();
    	
        // Rebuilds the shared ItemList from the current result model in display order.
        ItemList list;
        (list = (ItemList)getValueFor(ItemList.class)).clear();
        DefaultListModel model;
        for (int i = 0, count = (model = (DefaultListModel)resultList.getModel()).size(); i < count; i++) {
            list.add((FileEntry)model.get(i));
        }
        
        // Only filters that searchOptions actually creates are added, in the order date, age,
        // size; with none set, the query gets an empty list.
        List advanced = new ArrayList();
        
        Filter filter;
        if ((filter = searchOptions.createDateFilter()) != null) {
            advanced.add(filter);
        }
        
        if ((filter = searchOptions.createAgeFilter()) != null) {
            advanced.add(filter);
        }
        
        if ((filter = searchOptions.createSizeFilter()) != null) {
            advanced.add(filter);
        }

        searchQuery.setAdvanced(advanced);
        
        String s = "search configuration:\n" + searchQuery.toString(); //$NON-NLS-1$
    }
    
    /**
     * Enables or disables the whole component tree of each tab.
     */
    private void setTabsEnabled(boolean value) {
        for (int i = 0; i < tabbedPane.getTabCount(); i++) {
            SwingHelper.setComponentEnabled(tabbedPane.getComponentAt(i), value);
        }
    }
    
    /** {@inheritDoc} */
	public synchronized void deleteSelected(int[] indexes) {
		// Synchronized like apply, so removal and addition on this panel do not interleave.
		resultsHandler.removeItems(this.getApp(), resultList, (DefaultListModel)resultList.getModel(), indexes);
	}

    /** {@inheritDoc} */
    public synchronized void apply(final FileManagerPanel context, final FileEntry2[] files) {
		// The thumbnail service is looked up under "se" and passed along with the source panel and
		// files.
		Service thumbProvider = (Service)getValue("se"); //$NON-NLS-1$
		resultsHandler.addThumbnails(getApp(), thumbProvider, resultList, (DefaultListModel)resultList.getModel(), context, files);
    }
    
    /** {@inheritDoc} */
    public void triggerSearch() {
        // Clicking the button runs its listener, so the searching guard and the expression
        // question apply here, unlike the Enter keys on the text fields.
        startButton.doClick();
    }
    
    /** {@inheritDoc} */
    public FileEntry[] getSelectedFiles() {
        // Copies the selected values into a FileEntry array. Any failure, such as a non-FileEntry
        // element, is printed and null is returned.
        try {
            Object[] selected;
            FileEntry[] entries = new FileEntry[(selected = this.resultList.getSelectedValues()).length];
            for (int i = 0; i < entries.length; i++) {
                entries[i] = (FileEntry)selected[i];
            }
            return entries;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /** {@inheritDoc} */
    public void onEnter() {
        // Registers the pattern and text editors with the toolbar manager and resets the
        // ResultSink count text to "0".
        String[] ar = new String[] { FileSearchPanel.KEY_FILE_PATTERN, FileSearchPanel.KEY_TEXT };
        for (int i = 0; i < ar.length; i++) {
	        getApp().getToolbarManager().attach(
			        ((JComponent)((SettingHandler) panels.get(ar[i])).getEditor()));
	    }
	        
		((ResultSink) super.getValue(ResultSink.class.getName())).setCountText("0"); //$NON-NLS-1$
    }

    /** {@inheritDoc} */
    public void onShow() {
        // Detaches the same two editors that onEnter registers.
        String[] ar = new String[] { FileSearchPanel.KEY_FILE_PATTERN, FileSearchPanel.KEY_TEXT };
        for (int i = 0; i < ar.length; i++) {
		    getApp().getToolbarManager().detach(
		            ((JComponent)((SettingHandler) panels.get(ar[i])).getEditor()));
	    }
    }

    /**
     * Requires a PageHost under "main"; its title is set to null.
     */
    public void build() {
        PageHost host;
        (host = (PageHost)getValue("main")).setTitle(null); //$NON-NLS-1$
    }

    /** {@inheritDoc} */
	public FieldLabel getProgressLabel() {
		return progressLabel;
	}

    /** {@inheritDoc} */
	public FieldLabel getFoundLabel() {
		return foundLabel;
	}

    /** {@inheritDoc} */
	public void setStatusText(String text) {
		// Writes the count label next to the found label, not the found label itself.
		countLabel.setText(text);
	}

    /** {@inheritDoc} */
    public String getFilePattern() {
        // Returns the raw pattern text, without the wildcard wrapping that onHide applies.
        return ((SettingHandler)panels.get(KEY_FILE_PATTERN)).getValue().toString();
    }

    /** {@inheritDoc} */
    public void setFilePattern(String text) {
        ((SettingHandler)panels.get(KEY_FILE_PATTERN)).setValue(text);
    }

    /** {@inheritDoc} */
    public JTextComponent getFilePatternField() {
        return ((JTextComponent)((SettingHandler)panels.get(KEY_FILE_PATTERN)).getEditor());
    }

    /** {@inheritDoc} */
    public String getSearchText() {
        return ((SettingHandler)panels.get(KEY_TEXT)).getValue().toString();
    }

    /** {@inheritDoc} */
    public void setSearchText(String text) {
        ((SettingHandler)panels.get(KEY_TEXT)).setValue(text);
    }

    /** {@inheritDoc} */
    public JTextComponent getSearchTextField() {
        return ((JTextComponent)((SettingHandler)panels.get(KEY_TEXT)).getEditor());
    }
    
    /**
     * Runs the open action through the application as an Enter keystroke carrying the given
     * modifiers, so mouse and keyboard opens share one path.
     */
    private void bindEnterKey(final int modifiers) {
        getApp().runActionWithStroke(new OpenFirstItemAction(), 100, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, modifiers), true);
    }

    /** {@inheritDoc} */
	public void clearSelection() {
		resultList.clearSelection();
	}

	/**
	 * Pairs each selected entry's document with its path. Any failure is printed and null is
	 * returned.
	 */
	public ItemSelection[] getSelectedItems() {
	    try {
	        Object[] selected;
	        ItemSelection[] items = new ItemSelection[(selected = this.resultList.getSelectedValues()).length];
	        for (int i = 0; i < items.length; i++) {
	            items[i] = new ItemSelection(((FileEntry)selected[i]).document, ((FileEntry)selected[i]).path);
	        }
	        return items;
	    } catch (Exception e) {
	        e.printStackTrace();
	        return null;
	    }
    }

    /** {@inheritDoc} */
    public void onClose() {
    }

    /** {@inheritDoc} */
	public void selectDocType(int docType) {
	    // Checks every entry with a matching code and never unchecks any. Because codes are
	    // distinct, WORD and EXCEL are selected separately even though their byte sequences are
	    // the same.
	    for (int i = 0; i < DOC_TYPES.size(); i++) {
			if (((ByteChunk)((LabeledCheckPanel)DOC_TYPES.get(i)).value).type == docType) {
				((LabeledCheckPanel)DOC_TYPES.get(i)).checkBox.setSelected(true);
			}
		}
	}
	
	/** {@inheritDoc} */
	public void updateDocTypes() {
		// The query receives the LabeledCheckPanel entries themselves, while the saved XML stores
		// their numeric codes.
		List types = new ArrayList();
		for (int i = 0; i < DOC_TYPES.size(); i++) {
			if (((LabeledCheckPanel)DOC_TYPES.get(i)).checkBox.isSelected()) {
				types.add(DOC_TYPES.get(i));
			}
		}
		((SearchQuery)getValueFor(SearchQuery.class)).documentTypes = types;
	}
	
    /** {@inheritDoc} */
	public void resetForm() {
        ((SettingHandler)panels.get(KEY_FILE_PATTERN)).setValue("");
        ((SettingHandler)panels.get(KEY_SEARCH_IN_ARCHIVE)).setValue("false");
        ((SettingHandler)panels.get(KEY_TEXT)).setValue("");
        ((SettingHandler)panels.get(KEY_CASE_SENSITIVE)).setValue("false");
        ((SettingHandler)panels.get(KEY_WHOLE_WORDS)).setValue("false");
        ((SettingHandler)panels.get(KEY_AND_OR_EXPRESSION)).setValue("false");
        ((SettingHandler)panels.get(KEY_REGEX_FILE_PATTERN)).setValue("false");
        ((SettingHandler)panels.get(KEY_REGULAR_EXPRESSION)).setValue("false");
        ((SettingHandler)panels.get(KEY_WITH_FILES)).setValue("true");
        ((SettingHandler)panels.get(KEY_WITH_DIRECTORIES)).setValue("false");
        // Files is set to true before directories is cleared; if setValue moves the checkbox, the
        // files/directories listener then finds files already on. Afterwards every document type
        // is unchecked and the query gets a new empty list.
        searchOptions.reset();
        for (int i = 0, count = DOC_TYPES.size(); i < count; i++) {
	        ((LabeledCheckPanel)DOC_TYPES.get(i)).checkBox.setSelected(false);
        }
        
		((SearchQuery)getValueFor(SearchQuery.class)).documentTypes = new ArrayList();
    }

    /** {@inheritDoc} */
	public void setValue2(String key, Object value) {
		((SettingHandler)panels.get(key)).setValue(value);
	}

    /** Ends the running search from outside this class; {@code completed} is false when it was cancelled. */
    public static final void finishSearch(FileSearchPanel panel, boolean completed) {
        panel.onSearchFinished(completed);
    }

    /** The search task started last, run by SearchRunner. */
    public static final Task3 getSearchTask(FileSearchPanel panel) {
        return panel.searchTask;
    }
    
}
