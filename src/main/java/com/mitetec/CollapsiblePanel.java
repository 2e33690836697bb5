package com.mitetec;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

/**
 * Container of the header of the main window that can be folded away with
 * the small arrow button at its left.
 */
public final class CollapsiblePanel extends JPanel {
	private final JPanel contentPanel = SwingHelper.createTransparentPanel();
	private final AbstractButton toggleButton = new HoverBorderButton();
	private boolean collapsed;

	public CollapsiblePanel(boolean collapsed) {
		super.setLayout(new BorderLayout());
		super.setOpaque(false);
		contentPanel.setLayout(new BorderLayout());
		toggleButton.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				setCollapsed(!CollapsiblePanel.this.collapsed);
			}
		});
		add(toggleButton, BorderLayout.WEST);
		add(contentPanel, BorderLayout.CENTER);
		setCollapsed(collapsed);
	}

	/**
	 * Puts the given panel into the foldable part.
	 *
	 * @param content the content
	 */
	public final void addContent(JPanel content) {
		contentPanel.add(content, BorderLayout.CENTER);
	}

	private void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
		contentPanel.setVisible(!collapsed);
		try {
			toggleButton.setIcon(CachedImage.loadImage(collapsed ? "arrow.right.png" : "arrow.left.png").icon);
		} catch (Exception e) {
			// no icon
		}
		revalidate();
	}
}
