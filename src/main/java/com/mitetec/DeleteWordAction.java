package com.mitetec;

import java.awt.event.ActionEvent;

import javax.swing.text.BadLocationException;

public final class DeleteWordAction extends ActionBase {
	public DeleteWordAction(final ActionSource textEditor) {
		super(textEditor);
	}
	public final void actionPerformed(final ActionEvent e) {
		if(!editor.editable) {
			editor.getToolkit().beep();
			return;
		}
		deleteWord(editor);
	}
	public static final void deleteWord(final ActionSource textEditor) {
		final int anchor = textEditor.lineStartOffset(textEditor.caretLine());
		try {
			if(textEditor.caretLine() < (textEditor.lineCount() - 1))
				textEditor.deleteRange(anchor, textEditor.lineEndOffset(textEditor.caretLine()) - anchor, true);
			else
				textEditor.deleteRange(anchor, textEditor.lineEndOffset(textEditor.caretLine())
						- anchor - 1, true);
		} catch (BadLocationException e1) {
			e1.printStackTrace();
		}
	}
}
