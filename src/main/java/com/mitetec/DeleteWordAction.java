/*
 * Removes the text of the caret's line, or beeps instead when the editor is not editable.
 */
package com.mitetec;

import java.awt.event.ActionEvent;

import javax.swing.text.BadLocationException;

public final class DeleteWordAction extends ActionBase {
	public DeleteWordAction(final ActionSource textEditor) {
		super(textEditor);
	}
	public final void actionPerformed(final ActionEvent e) {
		final ActionSource editor = context;
		if(!editor.editable) {
			editor.getToolkit().beep();
			return;
		}
		deleteWord(editor);
	}
	/**
	 * Removes from the start of the caret line up to its end offset, or one character less on the
	 * last line; a rejected range is only printed.
	 */
	public static final void deleteWord(final ActionSource textEditor) {
		final int anchor = textEditor.getLineStartOffset(textEditor.getCaretLine());
		try {
			if(textEditor.getCaretLine() < (textEditor.getLineCount() - 1))
				textEditor.removeRange(anchor, textEditor.getLineEndOffset(textEditor.getCaretLine()) - anchor, true);
			else
				textEditor.removeRange(anchor, textEditor.getLineEndOffset(textEditor.getCaretLine())
						- anchor - 1, true);
		} catch (BadLocationException e1) {
			e1.printStackTrace();
		}
	}
}
