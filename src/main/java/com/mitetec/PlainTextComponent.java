package com.mitetec;

import javax.swing.JTextField;

/**
 * A plain text field, which the focus handler leaves without the program's
 * clipboard key bindings.
 */
public final class PlainTextComponent extends JTextField {
}
