package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * Content of the About dialog: the program icon, name and version, the
 * copyright and whether this copy is registered.
 */
public final class AboutPanel extends BaseEditor {

	private final Dimension size = new Dimension(380, 150);

	private JPanel panel = null;

	public final ComponentHolder createComponent(final WorkspaceController controller, final String title, final Object arg) {
		final FieldLabel iconLabel = new FieldLabel(" ", FieldLabel.FLAG_PADDED);
		iconLabel.setIcon(CachedImage.loadImage("icon.png").icon);
		iconLabel.setVerticalAlignment(FieldLabel.TOP);
		final UrlEditorPane text = new UrlEditorPane("text/html", new StringBuffer("<HTML><B>")
				.append(Messages2.getString("application.name")).append(" 2.0</B><BR><BR>")
				.append(Messages2.getString("copyright")).append("<BR><BR>")
				.append(AppPaths.isRegistered() ? Messages2.getString("text.registered.version") : AppPaths.getRegistrationInfo())
				.append("</HTML>").toString());
		text.setEditable(false);
		text.setFocusable(false);
		text.setOpaque(false);
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBorder(BorderFactory.createMatteBorder(15, 10, 5, 10, (Icon) null));
		panel.setBackground(Color.white);
		panel.add(iconLabel, BorderLayout.WEST);
		panel.add(text, BorderLayout.CENTER);
		return new ComponentHolder(panel);
	}

	public final Dimension getPreferredSize() {
		return size;
	}

	public final Object getValue() {
		return null;
	}

	public final void destroy() {
		if (panel != null) {
			panel.removeAll();
		}
		panel = null;
	}
}
