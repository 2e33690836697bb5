package com.mitetec;

import java.awt.event.ActionEvent;

/**
 * A utility action that transforms the selected text to another version.
 */
public abstract class SelectionTransformAction extends ActionHandler3 {
    public SelectionTransformAction(ActionSource field) {
        super(field);
    }

    public final void actionPerformed(ActionEvent ev) {
        final ActionSource source = context;
        // Read-only sources beep and are left unchanged.
        if (!source.editable) {
            source.getToolkit().beep();
            return;
        }
        if (source.hasSelection()) {
            int selStart = source.selectionStart;
            int selEnd = source.selectionEnd;
            // The second argument is a length, not an end offset.
            String selectedText = source.getTextRange(selStart, selEnd - selStart);
            String desiredText = transform(selectedText);
            source.replaceSelection(desiredText);
            // Reselects the original offsets. These span the new text exactly only when transform
            // keeps the length.
            source.select(selStart, selEnd);
        }
    }

    /**
     * Transforms the selected text into a desired text.
     *
     * @param originalText the original selected text.
     * @return a transformed desired text.
     */
    public abstract String transform(String originalText);
}
