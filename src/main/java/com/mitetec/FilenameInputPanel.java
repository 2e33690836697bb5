package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

/**
 * Input dialog content: a label above a text component that the subclass
 * creates (createTextComponent), holding the initial value. Arguments: label,
 * initial value. The dialog value is the text entered; with the dialog index 1
 * the whole text is selected when the dialog opens.
 */
public abstract class FilenameInputPanel extends BaseEditor {

	private final Dimension preferredSize = new Dimension(400, 110);

	private final FieldLabel label = new FieldLabel("", FieldLabel.FLAG_TOP_PADDED);

	private JTextComponent textComponent = null;

	private JPanel panel = new JPanel();

	/**
	 * Creates the component the text is entered in.
	 */
	public abstract JTextComponent createTextComponent();

	public final ComponentHolder createComponent(final WorkspaceController controller, final String title, final Object data) {
		final Object[] args = (Object[]) data;
		textComponent = createTextComponent();
		label.setText(args[0] == null ? "" : args[0].toString());
		textComponent.setText(args[1] == null ? "" : args[1].toString());

		panel.setLayout(new BorderLayout());
		panel.setBorder(BorderFactory.createMatteBorder(0, 10, 10, 10, (Icon) null));
		panel.add(label, BorderLayout.NORTH);
		panel.add(textComponent, BorderLayout.CENTER);
		return new ComponentHolder(panel);
	}

	public final void onActivated() {
		textComponent.requestFocus();
		if (getIndex() == 1) {
			textComponent.selectAll();
		}
	}

	public final Dimension getPreferredSize() {
		return preferredSize;
	}

	public final Object getValue() {
		return textComponent == null ? null : textComponent.getText();
	}

	public final void destroy() {
		if (panel != null) {
			panel.removeAll();
		}
		panel = null;
	}
}
