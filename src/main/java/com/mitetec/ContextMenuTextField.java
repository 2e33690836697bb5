package com.mitetec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Text field with the cut / copy / paste / delete context menu, undo support
 * and the clipboard keys of the program.
 */
public class ContextMenuTextField extends JTextField {

	/** Default size of a text field; labels beside fields take its height. */
	public static final Dimension DEFAULT_SIZE = new Dimension(150, 20);

	public ContextMenuTextField() {
		this(null, 0);
	}

	public ContextMenuTextField(final int columns) {
		this(null, columns);
	}

	public ContextMenuTextField(final String text) {
		this(text, 0);
	}

	public ContextMenuTextField(final String text, final int columns) {
		super(text, columns);
		SwingHelper.installUndoSupport(this);
		setFont(SwingHelper.dialogFont);
		setBackground(Color.white);
		SwingHelper.installClipboardKeys(this);
		addContextMenu(this);
	}

	/**
	 * Adds the cut / copy / paste / delete popup menu to a text component.
	 */
	public static final void addContextMenu(final JTextComponent component) {
		component.addMouseListener(new MouseAdapter() {
			public final void mousePressed(final MouseEvent event) {
				showMenu(event);
			}

			public final void mouseReleased(final MouseEvent event) {
				showMenu(event);
			}

			private void showMenu(final MouseEvent event) {
				if (!event.isPopupTrigger() || !component.isEnabled()) {
					return;
				}
				if (!component.hasFocus()) {
					component.requestFocus();
				}
				final boolean selected = component.getSelectionStart() != component.getSelectionEnd();
				final boolean editable = component.isEditable();
				final PopupMenu menu = new PopupMenu();
				menu.add(item("menuitem.cut", "textfield/cut.png", selected && editable, new ActionListener() {
					public final void actionPerformed(final ActionEvent e) {
						component.cut();
					}
				}));
				menu.add(item("menuitem.copy", "textfield/copy.png", selected, new ActionListener() {
					public final void actionPerformed(final ActionEvent e) {
						component.copy();
					}
				}));
				menu.add(item("menuitem.paste", "textfield/paste.png", editable, new ActionListener() {
					public final void actionPerformed(final ActionEvent e) {
						component.paste();
					}
				}));
				menu.addSeparator();
				menu.add(item("menuitem.delete", "textfield/delete.png", selected && editable, new ActionListener() {
					public final void actionPerformed(final ActionEvent e) {
						component.replaceSelection("");
					}
				}));
				menu.show(event.getComponent(), event.getX(), event.getY());
			}
		});
	}

	private static JMenuItem item(final String key, final String icon, final boolean enabled, final ActionListener listener) {
		final JMenuItem item = new IconMenuItem(Messages2.getString(key), CachedImage.loadImage(icon).icon, listener);
		item.setEnabled(enabled);
		return item;
	}
}
