package com.mitetec;

import javax.swing.JEditorPane;

/**
 * Editor pane - does nothing more than
 * {@link javax.swing.JEditorPane}.
 */
public final class UrlEditorPane extends JEditorPane {
    
    /**
     * Creates an editor pane of the specified MIME type.
     * 
     * @param mimeType the MIME type
     * @param text the text
     */
    public UrlEditorPane(final String mimeType, final String text) {
        // The content type is set before the text, so the text is parsed by the editor kit for
        // that type.
        super(mimeType, text);
    }

}
