package com.mitetec;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.PlainView;
import javax.swing.text.Segment;
import javax.swing.text.View;
import javax.swing.undo.CompoundEdit;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;

/**
 * The text area of the text editor: a text area over a ParagraphDocument that
 * paints its lines in the colours of the TokenMarker set for the file type,
 * with the line and caret API the editor actions (ActionHandler3) work with
 * and the editor keys bound to them, an overwrite mode, a one-step undo that
 * toggles between the text before and after the last edit, find/replace, go to
 * line and the text popup menu of the registry keys UndoText ... SentencizeCaseText.
 * Line end offsets are the end offsets of the line elements: they include the
 * line break, and that of the last line is one past the end of the text.
 */
public final class ActionSource extends JTextArea implements Frame2 {

	/** Whether the text may be changed. */
	public boolean editable = true;

	/** Start and end offsets of the selection. */
	public int selectionStart = 0;
	public int selectionEnd = 0;

	/** Whether typed characters replace the characters after the caret. */
	public boolean overwriteMode = false;

	/** The first line shown at the top of the view. */
	public int caretLine = 0;

	/** The horizontal scroll offset of the view in pixels. */
	public int scrollX = 0;

	/** The x position the caret keeps while it moves up line by line, -1 when there is none. */
	public int preferredColumn = -1;

	/** Version of the text shown, and version of the text the undo toggle brings back; equal when there is nothing to undo. */
	public int currentState = 0;
	public int savedState = 0;

	private TokenMarker tokenMarker = null;
	private final TokenStyle[] styles = SyntaxPainter.createStyles();

	private final List selectionListeners = new ArrayList();
	private final List flagListeners = new ArrayList();
	private final List viewHandlers = new ArrayList();
	private final List actionHandlers = new ArrayList();

	// the last edit, which the undo toggle undoes and redoes
	private CompoundEdit undoGroup = null;
	private boolean compoundEdit = false;
	private boolean toggling = false;
	private int lastEditEnd = -1;
	private boolean lastEditSingle = false;
	private int versions = 0;

	private FindReplaceDialog findDialog = null;
	private String lastFind = null;

	private JViewport viewport = null;
	private final ChangeListener viewportListener = new ChangeListener() {
		public final void stateChanged(ChangeEvent e) {
			Point position = viewport.getViewPosition();
			caretLine = (position.y + getRowHeight() - 1) / getRowHeight();
			scrollX = position.x;
		}
	};

	private static Document textMenu = null;

	public ActionSource() {
		super(new ParagraphDocument());
		setFont(new Font("Monospaced", Font.PLAIN, 12));
		setTabSize(4);
		bindKeys();

		addCaretListener(new CaretListener() {
			public final void caretUpdate(CaretEvent e) {
				selectionStart = getSelectionStart();
				selectionEnd = getSelectionEnd();
				preferredColumn = -1;
				int caret = getCaretPosition();
				SelectionEvent event = new SelectionEvent(ActionSource.this, getColumnAt(caret), getRowAt(caret));
				for (int i = 0; i < selectionListeners.size(); i++) {
					((ValueListener) selectionListeners.get(i)).handle(event);
				}
				fireAction();
			}
		});

		getDocument().addDocumentListener(new DocumentListener() {
			public final void insertUpdate(DocumentEvent e) {
				changed(e);
			}

			public final void removeUpdate(DocumentEvent e) {
				changed(e);
			}

			public final void changedUpdate(DocumentEvent e) {
			}

			private void changed(DocumentEvent e) {
				if (tokenMarker != null) {
					tokenMarker.invalidate(getRowAt(e.getOffset()));
					// comments and strings opened or closed here change the lines below
					repaint();
				}
			}
		});

		getDocument().addUndoableEditListener(new UndoableEditListener() {
			public final void undoableEditHappened(UndoableEditEvent e) {
				if (toggling) {
					return;
				}
				// typing or deleting one character after another is one step; anything else starts a new one
				boolean single = false;
				boolean goesOn = false;
				int end = lastEditEnd;
				if (e.getEdit() instanceof DocumentEvent) {
					DocumentEvent change = (DocumentEvent) e.getEdit();
					single = change.getLength() == 1;
					if (change.getType() == DocumentEvent.EventType.INSERT) {
						goesOn = change.getOffset() == lastEditEnd;
						end = change.getOffset() + change.getLength();
					} else {
						goesOn = change.getOffset() == lastEditEnd || change.getOffset() + change.getLength() == lastEditEnd;
						end = change.getOffset();
					}
				}
				if (undoGroup == null || !undoGroup.isInProgress() || !(compoundEdit || (goesOn && single && lastEditSingle))) {
					if (undoGroup != null) {
						undoGroup.end();
					}
					undoGroup = new CompoundEdit();
					savedState = currentState;
					currentState = ++versions;
				}
				undoGroup.addEdit(e.getEdit());
				lastEditEnd = end;
				lastEditSingle = single && !compoundEdit;
			}
		});

		addFocusListener(new FocusAdapter() {
			public final void focusGained(FocusEvent e) {
				fireViewChanged();
			}
		});

		addMouseListener(new MouseAdapter() {
			public final void mousePressed(MouseEvent e) {
				showPopup(e);
			}

			public final void mouseReleased(MouseEvent e) {
				showPopup(e);
			}
		});
	}

	/**
	 * Installs the look of the text area that paints the lines in syntax colours.
	 */
	public final void updateUI() {
		setUI(new BasicTextAreaUI() {
			public final View create(Element element) {
				return new PlainView(element) {
					protected final void drawLine(int lineIndex, Graphics g, int x, int y) {
						if (tokenMarker == null) {
							super.drawLine(lineIndex, g, x, y);
							return;
						}
						Element line = getElement().getElement(lineIndex);
						Segment text = new Segment();
						try {
							getDocument().getText(line.getStartOffset(), Math.min(line.getEndOffset(), getDocument().getLength()) - line.getStartOffset(), text);
						} catch (BadLocationException e) {
							return;
						}
						g.setColor(isEnabled() ? getForeground() : getDisabledTextColor());
						g.setFont(getFont());
						SyntaxPainter.paintTokens(text, tokenMarker.markTokens(text, lineIndex), styles, this, g, x, y);
					}
				};
			}
		});
	}

	private void bindKeys() {
		bind(new String[] {"BACK_SPACE", "ctrl BACK_SPACE"}, new BackspaceAction2(this));
		bind(new String[] {"END", "shift END", "ctrl END", "ctrl shift END"}, new BackspaceAction(this));
		bind(new String[] {"shift ENTER"}, new BackspaceIndentAction(this));
		bind(new String[] {"ctrl shift ENTER"}, new AutoIndentAction2(this));
		bind(new String[] {"UP", "shift UP"}, new LineNavigationAction(this));
		bind(new String[] {"PAGE_UP", "shift PAGE_UP"}, new CursorMoveAction(this));
		bind(new String[] {"PAGE_DOWN", "shift PAGE_DOWN"}, new NextPageAction(this));
		bind(new String[] {"ctrl D"}, new CopyLineAction(this));
		bind(new String[] {"ctrl K"}, new DeleteAction(this));
		bind(new String[] {"ctrl Y"}, new DeleteWordAction(this));
		bind(new String[] {"alt UP"}, new DeleteLineAction(this));
		bind(new String[] {"ctrl L"}, new ForwardAction(this));
		bind(KeyStroke.getKeyStroke(' '), new SpaceKeyAction(this));
		bind(new String[] {"TAB"}, new TabInsertAction(this));
		bind(new String[] {"ctrl DOWN"}, new ScrollToCaretAction(this));
		bind(new String[] {"ctrl UP"}, new ScrollToViewAction(this));
		bind(new String[] {"ESCAPE"}, new CloseAction(this));
		bind(new String[] {"F3"}, new RunAction(this));
		bind(new String[] {"ctrl Z"}, new AbstractAction() {
			public final void actionPerformed(ActionEvent e) {
				toggle();
			}
		});
		bind(new String[] {"ctrl F"}, new AbstractAction() {
			public final void actionPerformed(ActionEvent e) {
				showFindReplace();
			}
		});
		bind(new String[] {"ctrl G"}, new AbstractAction() {
			public final void actionPerformed(ActionEvent e) {
				showGotoLine();
			}
		});
		bind(new String[] {"INSERT"}, new AbstractAction() {
			public final void actionPerformed(ActionEvent e) {
				overwriteMode = !overwriteMode;
				FlagEvent event = new FlagEvent(ActionSource.this, overwriteMode);
				for (int i = 0; i < flagListeners.size(); i++) {
					((FlagListener) flagListeners.get(i)).handle(event);
				}
			}
		});
	}

	private void bind(String[] keys, Action action) {
		for (int i = 0; i < keys.length; i++) {
			bind(KeyStroke.getKeyStroke(keys[i]), action);
		}
	}

	private void bind(KeyStroke key, Action action) {
		getInputMap().put(key, action);
		getActionMap().put(action, action);
	}

	// lines and caret

	public final int getCaretLine() {
		return getRowAt(getCaretPosition());
	}

	/**
	 * Moves the caret, to the nearest end of the text for offsets outside it.
	 */
	public final void setCaretPosition(int position) {
		super.setCaretPosition(Math.max(0, Math.min(position, getDocument().getLength())));
	}

	public final int getLineStartOffset(int line) {
		Element root = getDocument().getDefaultRootElement();
		return root.getElement(Math.max(0, Math.min(line, root.getElementCount() - 1))).getStartOffset();
	}

	public final int getLineEndOffset(int line) {
		Element root = getDocument().getDefaultRootElement();
		return root.getElement(Math.max(0, Math.min(line, root.getElementCount() - 1))).getEndOffset();
	}

	/**
	 * Returns the text of the line without its line break.
	 */
	public final String getLineText(int line) {
		int start = getLineStartOffset(line);
		return getTextRange(start, getLineEndOffset(line) - 1 - start);
	}

	public final int getTextLength() {
		return getDocument().getLength();
	}

	public final String getTextRange(int offset, int length) {
		try {
			return getDocument().getText(offset, length);
		} catch (BadLocationException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	/**
	 * Returns the offset where the selection was started, the other end being the caret.
	 */
	public final int getSelectionAnchor() {
		return getCaret().getMark();
	}

	public final boolean hasSelection() {
		return getSelectionStart() != getSelectionEnd();
	}

	/**
	 * Returns the column of the offset in its line.
	 */
	public final int getColumnAt(int offset) {
		return offset - getLineStartOffset(getRowAt(offset));
	}

	/**
	 * Returns the line of the offset.
	 */
	public final int getRowAt(int offset) {
		return getDocument().getDefaultRootElement().getElementIndex(offset);
	}

	/**
	 * Returns the y coordinate of the top of the line.
	 */
	public final int getLineY(int line) {
		return getInsets().top + line * getRowHeight();
	}

	/**
	 * Returns the number of lines the view shows.
	 */
	public final int getVisibleLines() {
		return Math.max(1, getVisibleRect().height / getRowHeight());
	}

	/**
	 * Returns the x coordinate of the position offsetInLine of the line.
	 */
	public final int computeColumn(int line, int offsetInLine) {
		try {
			return modelToView2D(getLineStartOffset(line) + offsetInLine).getBounds().x;
		} catch (BadLocationException e) {
			return 0;
		}
	}

	/**
	 * Returns the position in the line nearest to the x coordinate.
	 */
	public final int getOffsetInLine(int line, int x) {
		int start = getLineStartOffset(line);
		int offset = viewToModel2D(new Point(x, getLineY(line) + getRowHeight() / 2)) - start;
		return Math.max(0, Math.min(offset, getLineEndOffset(line) - 1 - start));
	}

	/**
	 * Whether the caret can move up: it is not at the start of the text.
	 */
	public final boolean canNavigateUp() {
		return getCaretPosition() > 0;
	}

	// editing

	public final void setEditable(boolean editable) {
		super.setEditable(editable);
		this.editable = editable;
	}

	/**
	 * Replaces the text; the caret goes to its start and there is nothing to undo.
	 */
	public final void setText(final String text) {
		if (!SwingUtilities.isEventDispatchThread()) {
			// the editor panel reads a file in a task thread: the text changes where the text area paints it
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					public final void run() {
						setText(text);
					}
				});
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return;
		}
		super.setText(text);
		setCaretPosition(0);
		if (undoGroup != null) {
			undoGroup.end();
		}
		undoGroup = null;
		savedState = currentState;
	}

	/**
	 * Replaces the selection, or in overwrite mode a typed character the character after the caret.
	 */
	public final void replaceSelection(String content) {
		boolean typing = content != null && content.length() == 1 && !hasSelection();
		if (typing && overwriteMode && editable && content.charAt(0) != '\n') {
			int caret = getCaretPosition();
			if (caret < getLineEndOffset(getCaretLine()) - 1) {
				select(caret, caret + 1);
			}
		}
		if (typing || compoundEdit) {
			super.replaceSelection(content);
			return;
		}
		// a replacement or an inserted text is one step of its own
		if (undoGroup != null) {
			undoGroup.end();
		}
		compoundEdit = true;
		try {
			super.replaceSelection(content);
		} finally {
			compoundEdit = false;
		}
	}

	/**
	 * Selects from start to end, the caret at end (before start when end is the smaller).
	 */
	public final void select(int start, int end) {
		setCaretPosition(start);
		moveCaretPosition(Math.max(0, Math.min(end, getDocument().getLength())));
	}

	/**
	 * Removes length characters from offset on.
	 *
	 * @param caretToStart whether the caret is put where the text was removed
	 */
	public final void removeRange(int offset, int length, boolean caretToStart) throws BadLocationException {
		getDocument().remove(offset, length);
		if (caretToStart) {
			setCaretPosition(offset);
		}
	}

	/**
	 * Clears the text.
	 */
	public final void cleanup() {
		setText("");
	}

	/**
	 * Undoes the last edit, or redoes it when it was undone.
	 */
	public final void toggle() {
		if (currentState == savedState || undoGroup == null) {
			getToolkit().beep();
			return;
		}
		undoGroup.end();
		toggling = true;
		try {
			if (undoGroup.canUndo()) {
				undoGroup.undo();
			} else {
				undoGroup.redo();
			}
		} finally {
			toggling = false;
		}
		int state = currentState;
		currentState = savedState;
		savedState = state;
	}

	public final void cut() {
		super.cut();
		fireViewChanged();
	}

	public final void copy() {
		super.copy();
		fireViewChanged();
	}

	// syntax colours and view

	public final void setTokenMarker(TokenMarker marker) {
		tokenMarker = marker;
		if (marker != null) {
			marker.setFrame(this);
		}
		repaint();
	}

	public final TokenMarker getTokenMarker() {
		return tokenMarker;
	}

	/**
	 * Scrolls the view so that it shows the line at the top and starts at the x offset.
	 */
	public final void setScroll(int firstLine, int x) {
		if (viewport != null) {
			Rectangle extent = viewport.getViewRect();
			int y = Math.max(0, Math.min(getLineY(firstLine) - getInsets().top, getHeight() - extent.height));
			viewport.setViewPosition(new Point(Math.max(0, Math.min(x, getWidth() - extent.width)), y));
		}
	}

	public final void addNotify() {
		super.addNotify();
		if (getParent() instanceof JViewport) {
			viewport = (JViewport) getParent();
			viewport.addChangeListener(viewportListener);
		}
	}

	public final void removeNotify() {
		if (viewport != null) {
			viewport.removeChangeListener(viewportListener);
			viewport = null;
		}
		super.removeNotify();
	}

	// listeners

	/**
	 * Adds a listener told the line and column of the caret (SelectionEvent start: column, end: line) when it moves.
	 */
	public final void addSelectionListener(ValueListener listener) {
		selectionListeners.add(listener);
	}

	/**
	 * Adds a listener told when the overwrite mode is switched.
	 */
	public final void addFlagListener(FlagListener listener) {
		flagListeners.add(listener);
	}

	/**
	 * Adds a handler told when the clipboard may have changed (cut, copy, focus gained).
	 */
	public final void addViewHandler(ViewHandler handler) {
		viewHandlers.add(handler);
	}

	/**
	 * Adds a handler told when the caret or the selection changes.
	 */
	public final void addActionHandler(ActionHandler2 handler) {
		actionHandlers.add(handler);
	}

	/**
	 * Tells the action handlers that the caret or the selection has changed.
	 */
	public final void fireAction() {
		EditorEvent event = new EditorEvent(this);
		for (int i = 0; i < actionHandlers.size(); i++) {
			((ActionHandler2) actionHandlers.get(i)).handle(event);
		}
	}

	private void fireViewChanged() {
		FilterEvent event = new FilterEvent(this);
		for (int i = 0; i < viewHandlers.size(); i++) {
			((ViewHandler) viewHandlers.get(i)).handle(event);
		}
	}

	// find / replace, go to line

	/**
	 * Shows the find / replace dialog, with the selected text to find.
	 */
	public final void showFindReplace() {
		if (findDialog == null) {
			findDialog = new FindReplaceDialog(this);
		}
		String selected = getSelectedText();
		if (selected != null && selected.indexOf('\n') < 0) {
			findDialog.setFindText(selected);
		}
		if (findDialog.isVisible()) {
			findDialog.bringToFront();
		} else {
			WorkspaceController.getInstance().showDialog(findDialog, Messages2.getString("menuitem.find.replace"), null, 0, 4);
		}
	}

	/**
	 * Selects the next place of the text, in the direction, case sensitivity and
	 * wrapping set in the find dialog; beeps when there is none.
	 */
	public final void find(String text) {
		if (text == null || text.length() == 0) {
			return;
		}
		lastFind = text;
		boolean ignoreCase = findDialog == null || !findDialog.isCaseSensitive();
		boolean backward = findDialog != null && findDialog.getDirection() == 2;
		boolean wrap = findDialog == null || findDialog.isWrapSearch();
		String all = getText();
		int found = indexOf(all, text, backward ? getSelectionStart() - 1 : getSelectionEnd(), backward, ignoreCase);
		if (found < 0 && wrap) {
			found = indexOf(all, text, backward ? all.length() : 0, backward, ignoreCase);
		}
		if (found < 0) {
			getToolkit().beep();
			return;
		}
		select(found, found + text.length());
	}

	private static int indexOf(String all, String text, int from, boolean backward, boolean ignoreCase) {
		int last = all.length() - text.length();
		for (int i = backward ? Math.min(from, last) : Math.max(from, 0); backward ? i >= 0 : i <= last; i += backward ? -1 : 1) {
			if (all.regionMatches(ignoreCase, i, text, 0, text.length())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Replaces the selected text, the place found last.
	 */
	public final void replace(String text) {
		if (!editable || !hasSelection()) {
			getToolkit().beep();
			return;
		}
		replaceSelection(text == null ? "" : text);
	}

	/**
	 * Replaces every place of the text by the replacement, as one edit.
	 */
	public final void replaceAll(String text, String replacement) {
		if (!editable || text == null || text.length() == 0) {
			return;
		}
		boolean ignoreCase = findDialog == null || !findDialog.isCaseSensitive();
		String all = getText();
		int found = indexOf(all, text, all.length(), true, ignoreCase);
		if (found < 0) {
			getToolkit().beep();
			return;
		}
		if (undoGroup != null) {
			undoGroup.end();
		}
		compoundEdit = true;
		try {
			// from the end, so that the offsets found before stay right
			for (; found >= 0; found = indexOf(all, text, found - text.length(), true, ignoreCase)) {
				getDocument().remove(found, text.length());
				getDocument().insertString(found, replacement == null ? "" : replacement, null);
			}
		} catch (BadLocationException e) {
			e.printStackTrace();
		} finally {
			compoundEdit = false;
			if (undoGroup != null) {
				undoGroup.end();
			}
		}
	}

	/**
	 * Finds the text found last once more.
	 */
	public final void run() {
		if (lastFind == null) {
			showFindReplace();
		} else {
			find(lastFind);
		}
	}

	/**
	 * Closes the find / replace dialog.
	 */
	public final void close() {
		if (findDialog != null && findDialog.isVisible()) {
			findDialog.close();
		}
	}

	/**
	 * Asks for a line number and moves the caret to the start of that line.
	 */
	public final void showGotoLine() {
		DialogResult result = WorkspaceController.getInstance().showDialog(new DialogPanel(), Messages2.getString("text.goto.line"),
				new Object[] {Messages2.getString("text.line.number") + " (1 - " + getLineCount() + "):", String.valueOf(getCaretLine() + 1), null}, 1, 5);
		if (result.index == 1 && result.value != null) {
			try {
				setCaretPosition(getLineStartOffset(Integer.parseInt(result.value.toString().trim()) - 1));
			} catch (NumberFormatException e) {
				getToolkit().beep();
			}
		}
		requestFocus();
	}

	// text popup menu

	private void showPopup(MouseEvent e) {
		if (!e.isPopupTrigger() || WorkspaceController.getInstance() == null) {
			return;
		}
		if (!hasFocus()) {
			requestFocus();
		}
		MenuManager menus = new MenuManager(WorkspaceController.getInstance());
		menus.setTarget(this);
		PopupMenu popup = new PopupMenu();
		menus.buildMenu(getTextMenu().getRootElement(), popup);
		popup.show(this, e.getX(), e.getY());
	}

	private static Document getTextMenu() {
		if (textMenu == null) {
			textMenu = DocumentHelper.createDocument();
			org.dom4j.Element root = textMenu.addElement("text");
			addItem(root, "undo", "menuitem.undo", "UndoText", null, "ctrl Z");
			root.addElement("separator");
			addItem(root, "cut", "menuitem.cut", "CutText", "textfield/cut.png", "ctrl X");
			addItem(root, "copy", "menuitem.copy", "CopyText", "textfield/copy.png", "ctrl C");
			addItem(root, "paste", "menuitem.paste", "PasteText", "textfield/paste.png", "ctrl V");
			addItem(root, "delete", "menuitem.delete", "DeleteText", "textfield/delete.png", null);
			root.addElement("separator");
			addItem(root, "selectall", "text.selection.all", "SelectAllText", null, "ctrl A");
			root.addElement("separator");
			addItem(root, "findreplace", "menuitem.find.replace", "FindReplaceText", null, "ctrl F");
			addItem(root, "gotoline", "menuitem.goto.line", "GotoLineText", null, "ctrl G");
			root.addElement("separator");
			org.dom4j.Element changeCase = root.addElement("case").addAttribute("name", "menu.change.case");
			addItem(changeCase, "upper", "menuitem.upper.case", "UpperCaseText", null, null);
			addItem(changeCase, "lower", "menuitem.lower.case", "LowerCaseText", null, null);
			addItem(changeCase, "invert", "menuitem.invert.case", "InvertCaseText", null, null);
			addItem(changeCase, "capitalize", "menuitem.capitalize.case", "CapitalizeCaseText", null, null);
			addItem(changeCase, "sentence", "menuitem.sentence.case", "SentencizeCaseText", null, null);
		}
		return textMenu;
	}

	private static void addItem(org.dom4j.Element menu, String tag, String name, String path, String icon, String key) {
		org.dom4j.Element item = menu.addElement(tag).addAttribute("name", name).addAttribute("path", path);
		if (icon != null) {
			item.addAttribute("icon", icon);
		}
		if (key != null) {
			item.addAttribute("key", key);
		}
	}
}
