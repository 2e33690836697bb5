package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Input dialog content: a label above a text field holding the initial value
 * and, after setup(true, ...), a combo box of the given types. Arguments:
 * label, initial value, types (or null). The dialog value is the text entered.
 * The dialog index selects how the text is selected when the dialog opens:
 * 1 the whole text, 2 the name before the extension; 4 adds the button of the
 * pattern presets.
 */
public final class DialogPanel extends BaseEditor {

	/** No type choices. */
	public static final Object[] EMPTY_OPTIONS = new Object[0];

	/** No type choices: the buttons of the dialog only. */
	public static final Object[] BUTTONS = new Object[0];

	public static final int SELECT_ALL = 1;
	public static final int SELECT_NAME = 2;
	public static final int PATTERNS = 4;

	private final Dimension preferredSize = new Dimension(400, 110);

	private final FieldLabel label = new FieldLabel("", FieldLabel.FLAG_TOP_PADDED);

	private final ContextMenuTextField textField = new ContextMenuTextField();

	private final JComboBox typeBox = new JComboBox();

	private boolean typeChoice = false;

	private FileEntry2 location = null;

	private JPanel panel = new JPanel();

	/**
	 * Shows the type combo box, and the location the name is meant for.
	 */
	public final void setup(final boolean typeChoice, final FileEntry2 location) {
		this.typeChoice = typeChoice;
		this.location = location;
	}

	public final String getSelectedType() {
		return typeBox.getSelectedItem() == null ? "" : typeBox.getSelectedItem().toString();
	}

	public final ComponentHolder createComponent(final WorkspaceController controller, final String title, final Object data) {
		final Object[] args = (Object[]) data;
		label.setText(args[0] == null ? "" : args[0].toString());
		textField.setText(args[1] == null ? "" : args[1].toString());
		if (location != null) {
			textField.setToolTipText(location.getPath());
		}

		final JPanel fieldPanel = new JPanel();
		fieldPanel.setLayout(new BorderLayout());
		fieldPanel.add(textField, BorderLayout.CENTER);

		final Object[] types = args.length > 2 ? (Object[]) args[2] : null;
		if (typeChoice && types != null && types.length > 0) {
			typeBox.removeAllItems();
			for (int i = 0; i < types.length; i++) {
				typeBox.addItem(types[i]);
			}
			fieldPanel.add(typeBox, BorderLayout.EAST);
		}
		if ((getIndex() & PATTERNS) == PATTERNS) {
			final PatternPanel patterns = new PatternPanel();
			patterns.registerComponent(PatternPanel.PATTERN_KEY, textField);
			fieldPanel.add(patterns, BorderLayout.EAST);
		}

		panel.setLayout(new BorderLayout());
		panel.setBorder(BorderFactory.createMatteBorder(0, 10, 10, 10, (Icon) null));
		panel.add(label, BorderLayout.NORTH);
		panel.add(fieldPanel, BorderLayout.CENTER);
		return new ComponentHolder(panel);
	}

	public final void onActivated() {
		textField.requestFocus();
		final String text = textField.getText();
		if ((getIndex() & SELECT_NAME) == SELECT_NAME && text.lastIndexOf('.') > 0) {
			textField.select(0, text.lastIndexOf('.'));
		} else if ((getIndex() & (SELECT_ALL | SELECT_NAME)) != 0) {
			textField.selectAll();
		}
	}

	public final Dimension getPreferredSize() {
		return preferredSize;
	}

	public final Object getValue() {
		return textField.getText();
	}

	public final void destroy() {
		if (panel != null) {
			panel.removeAll();
		}
		panel = null;
		location = null;
	}
}
