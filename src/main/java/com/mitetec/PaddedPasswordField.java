/*
 * Password field with the dialog font, a white background, black text, a 230 ms caret blink and a
 * paste key binding.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.JPasswordField;

public final class PaddedPasswordField extends JPasswordField {
    public static final byte PASSWORD_COLUMNS = (byte) 23;

    public PaddedPasswordField() {
        this(null);
    }

    public PaddedPasswordField(String text) {
        super(text);
        super.getCaret().setBlinkRate(230);
        super.setFont(SwingHelper.dialogFont);
        super.setPreferredSize(ContextMenuTextField.DEFAULT_SIZE);
        super.setBackground(Color.white);
        super.setForeground(Color.black);
        SwingHelper.installPasteKeyBinding(this);
    }

    /**
     * Fixed insets of 7 pixels left and right replace any border insets, because getInsets returns
     * this value.
     */
    public final Insets insets() {
        return new Insets(0, 7, 0, 7);
    }

    public final Insets getInsets() {
        return insets();
    }
}
