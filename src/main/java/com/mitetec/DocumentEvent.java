package com.mitetec;

import javax.swing.text.AbstractDocument;
import javax.swing.undo.UndoableEdit;

/**
 * A change of an EditorDocument as its subclasses work on it: the range
 * changed, and the element edits made for it, which are recorded in the
 * Swing document event that is told to the listeners and undone with it.
 */
public final class DocumentEvent {

	/** The event told to the document listeners. */
	public final AbstractDocument.DefaultDocumentEvent event;

	/** Offset of the change. */
	public final int offset;

	/** Length of the change. */
	public final int length;

	public DocumentEvent(AbstractDocument.DefaultDocumentEvent event) {
		this.event = event;
		this.offset = event.getOffset();
		this.length = event.getLength();
	}

	public final void addEdit(UndoableEdit edit) {
		event.addEdit(edit);
	}
}
