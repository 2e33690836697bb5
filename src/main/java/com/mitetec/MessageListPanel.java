package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * Message box content that shows a message above a list of items, e.g. the
 * files that could not be deleted or renamed. Arguments: message, List.
 */
public final class MessageListPanel extends BaseEditor {

	private final Dimension preferredSize = new Dimension(430, 220);

	private final FieldLabel messageLabel = new FieldLabel("", FieldLabel.FLAG_TOP_PADDED | FieldLabel.FLAG_BOTTOM_PADDED);

	private TooltipList list = new TooltipList(new DefaultListModel());

	private JPanel panel = new JPanel();

	public MessageListPanel() {
		super();
		try {
			messageLabel.setIcon(CachedImage.loadImage("error.png").icon);
		} catch (Exception e) {
		}
		panel.setLayout(new BorderLayout());
		panel.setBorder(BorderFactory.createMatteBorder(0, 10, 0, 10, (Icon) null));
		panel.add(messageLabel, BorderLayout.NORTH);
		panel.add(new ScrollPane(list), BorderLayout.CENTER);
	}

	public final ComponentHolder createComponent(final WorkspaceController controller, final String title, final Object data) {
		final Object[] args = (Object[]) data;
		messageLabel.setText((String) args[0]);
		final DefaultListModel model = (DefaultListModel) list.getModel();
		model.clear();
		final List items = (List) args[1];
		for (int i = 0; i < items.size(); i++) {
			model.addElement(items.get(i));
		}
		return new ComponentHolder(panel);
	}

	public final Dimension getPreferredSize() {
		return preferredSize;
	}

	public final Object getValue() {
		return null;
	}

	public final void destroy() {
		if (panel != null) {
			panel.removeAll();
		}
		panel = null;
		list = null;
	}
}
