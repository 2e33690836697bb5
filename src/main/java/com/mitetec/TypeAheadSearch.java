package com.mitetec;

import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Quick search in a file list: a small field under the list, opened with the
 * first typed characters; while typing, the first entry whose name starts with
 * the text is selected (Up/Down: previous/next such entry, Enter/Escape: close).
 */
public final class TypeAheadSearch extends JWindow {
	private final FileManagerPanel panel;

	private final JTextField field = new JTextField(20);

	public TypeAheadSearch(String typed, JFrame frame, FileManagerPanel panel) {
		super(frame);
		this.panel = panel;
		getContentPane().add(field);
		field.getDocument().addDocumentListener(new DocumentListener() {
			public final void insertUpdate(DocumentEvent e) {
				find(0, 1);
			}

			public final void removeUpdate(DocumentEvent e) {
				find(0, 1);
			}

			public final void changedUpdate(DocumentEvent e) {
			}
		});
		field.addKeyListener(new KeyAdapter() {
			public final void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE || e.getKeyCode() == KeyEvent.VK_ENTER) {
					e.consume();
					close();
				} else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
					e.consume();
					find(TypeAheadSearch.this.panel.getSelectedRow() + 1, 1);
				} else if (e.getKeyCode() == KeyEvent.VK_UP) {
					e.consume();
					find(TypeAheadSearch.this.panel.getSelectedRow() - 1, -1);
				}
			}
		});
		field.addFocusListener(new FocusAdapter() {
			// the typed text stays, the next characters are added to it
			public final void focusGained(FocusEvent e) {
				field.setCaretPosition(field.getText().length());
			}

			public final void focusLost(FocusEvent e) {
				close();
			}
		});
		pack();
		final Point location = new Point(0, panel.getTable().getVisibleRect().y + panel.getTable().getVisibleRect().height);
		SwingUtilities.convertPointToScreen(location, panel.getTable());
		setLocation(location);
		setVisible(true);
		field.requestFocus();
		field.setText(typed);
	}

	/**
	 * Selects the first entry from row on (in the given direction) whose name
	 * starts with the typed text.
	 */
	private final void find(int row, int step) {
		final String text = field.getText().toLowerCase();
		if (text.length() == 0) {
			return;
		}
		final int count = panel.getEntryCount();
		for (int i = row; i >= 0 && i < count; i += step) {
			if (panel.getEntry(i).getName().toLowerCase().startsWith(text)) {
				panel.selectRow(i);
				return;
			}
		}
	}

	private final void close() {
		setVisible(false);
		dispose();
		panel.getTable().requestFocus();
	}
}
