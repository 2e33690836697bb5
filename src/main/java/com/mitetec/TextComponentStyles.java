/*
 * Static helpers that configure a ContextMenuTextField and return the same field, so calls can
 * nest, as in applyDefaultFont(makeReadOnly(field)).
 */
package com.mitetec;

public final class TextComponentStyles {
    public static final ContextMenuTextField makeReadOnly(ContextMenuTextField textField) {
        // Takes the field out of focus traversal as well as making it non-editable.
        textField.setFocusTraversalKeysEnabled(false);
        textField.setFocusCycleRoot(false);
        textField.setFocusable(false);
        textField.setEditable(false);
        return textField;
    }

    public static final ContextMenuTextField applyDefaultFont(ContextMenuTextField textField) {
        textField.setFont(SwingHelper.smallDialogFont);
        return textField;
    }
}
