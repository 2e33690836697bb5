package com.mitetec;

import java.awt.event.ActionEvent;

public final class AutoIndentAction2 extends ActionBase {

    public AutoIndentAction2(final ActionSource source) {
        super(source);
    }

    public final void actionPerformed(final ActionEvent e) {
        if (!source.enabled) {
            source.getToolkit().beep();
        } else {
            final String currentLine = source.getLineText(source.getCaretPosition());
            int i = 0;
            for (; i < currentLine.length(); i++) {
                if (!Character.isWhitespace(currentLine.charAt(i))) {
                    break;
                }
            }

            final int prevLineStart = source.getLineStart(source.getCaretPosition() - 1);
            source.setCaretPosition(prevLineStart - 1);

            final String ins = new StringBuffer().append("\n").append(IndentUtil.makeIndent(i)).toString();

            source.insert(ins);
        }
    }
}
