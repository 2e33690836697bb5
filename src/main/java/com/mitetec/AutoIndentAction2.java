/*
 * Opens a new line above the caret line, indented to match the caret line's leading whitespace. It
 * counts that whitespace into i, with a tab counting as one. It then inserts a newline with
 * padding from CopyLineAction.spaces(i), either at the start of the text or just before the caret
 * line. A non-editable source only beeps.
 */
package com.mitetec;

import java.awt.event.ActionEvent;

public final class AutoIndentAction2 extends ActionBase {

    public AutoIndentAction2(final ActionSource source) {
        super(source);
    }

    public final void actionPerformed(final ActionEvent e) {
        final ActionSource source = context;
        if (!source.editable) {
            source.getToolkit().beep();
        } else {
            final String currentLine = source.getLineText(source.getCaretLine());
            int i = 0;
            for (; i < currentLine.length(); i++) {
                if (!Character.isWhitespace(currentLine.charAt(i))) {
                    break;
                }
            }

            // This is the start offset of the caret line itself. At offset 0 there is no earlier
            // newline to insert after, so the new line is written at the very start instead.
            final int prevLineStart = source.getLineStartOffset(source.getCaretLine());
            if (prevLineStart == 0) {
                source.setCaretPosition(0);
                source.replaceSelection(new StringBuffer().append(CopyLineAction.spaces(i)).append("\n").toString());
                source.setCaretPosition(i);
                return;
            }
            // Places the caret on the newline that ends the previous line. For example, if the
            // caret line starts at 20 with 4 leading blanks, the caret goes to 19, "\n" plus the
            // padding is inserted there, and the caret ends at 24.
            source.setCaretPosition(prevLineStart - 1);

            final String ins = new StringBuffer().append("\n").append(CopyLineAction.spaces(i)).toString();

            source.replaceSelection(ins);
        }
    }
}
