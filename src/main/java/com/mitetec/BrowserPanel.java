package com.mitetec;

import java.awt.BorderLayout;
import java.net.URL;

import javax.swing.JPanel;

/**
 * Read-only view of a document (the licence, the shareware notice): a page
 * loaded from a URL or a text, in a scroll pane.
 */
public final class BrowserPanel extends JPanel {

	private final UrlEditorPane pane;

	/**
	 * @param contentType the MIME type of the texts shown, e.g. "text/html"
	 */
	public BrowserPanel(final String contentType) {
		pane = new UrlEditorPane(contentType, "");
		pane.setEditable(false);
		setLayout(new BorderLayout());
		add(new ScrollPane(pane), BorderLayout.CENTER);
	}

	/**
	 * Shows the document at the URL.
	 */
	public final void loadPage(final URL url) throws Exception {
		pane.setPage(url);
	}

	/**
	 * Shows the text, in the content type of the panel.
	 */
	public final void showText(final String text) {
		pane.setText(text);
		pane.setCaretPosition(0);
	}
}
