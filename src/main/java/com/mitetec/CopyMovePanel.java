package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * The page of the copy/move dialog: the number of files, the target path and
 * the file mask. Its value is the GlobFilter(mask, target path) the transfer
 * runs with. The target path can be typed only for a local target that is not
 * inside an archive, the one FileTransferAction resolves a typed path for.
 */
public final class CopyMovePanel extends BaseEditor {
	private final Dimension preferredSize = new Dimension(460, 150);
	private final FieldLabel titleLabel = new FieldLabel(" ", 13);
	private final ContextMenuTextField pathField = new ContextMenuTextField();
	private final ContextMenuTextField maskField = new ContextMenuTextField("*");
	private final JPanel contentPanel = new JPanel();

	public CopyMovePanel(boolean isFile, boolean isLocal) {
		super();
		this.pathField.setEditable(isFile && isLocal);
		this.titleLabel.setIcon(CachedImage.loadImage("info.png").icon);

		final JPanel fieldPanel = new JPanel();
		fieldPanel.setLayout(new GridLayout(4, 1));
		fieldPanel.add(new FieldLabel(Messages2.getString("text.to") + ":"));
		fieldPanel.add(this.pathField);
		fieldPanel.add(new FieldLabel(Messages2.getString("fill.copy.data") + ":"));
		fieldPanel.add(this.maskField);
		fieldPanel.setBorder(BorderFactory.createMatteBorder(8, 0, 0, 0, (Icon) null));

		this.contentPanel.setLayout(new BorderLayout());
		this.contentPanel.add(this.titleLabel, BorderLayout.NORTH);
		this.contentPanel.add(fieldPanel, BorderLayout.CENTER);
	}

	/** The argument holds the file count and the target path: {count, kinds, path, ...}. */
	public final ComponentHolder createComponent(final WorkspaceController controller, final String text, final Object arg) {
		final Object[] args = (Object[]) arg;
		this.titleLabel.setText(text + ": " + args[0] + " " + Messages2.getString("text.files"));
		this.pathField.setText((String) args[2]);
		return new ComponentHolder(this.contentPanel);
	}

	public final Dimension getPreferredSize() {
		return this.preferredSize;
	}

	public final Object getValue() {
		return new GlobFilter(this.maskField.getText(), this.pathField.getText());
	}

	public final void destroy() {
	}
}
