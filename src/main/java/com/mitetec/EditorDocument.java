package com.mitetec;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;

/**
 * Base of the editor's documents: a Swing AbstractDocument that hands its
 * element changes to the subclass as DocumentEvent records (applyChanges on
 * an insertion, joinLines on a removal), keeps its content in a public field
 * and lets the document be locked and its listeners told from outside
 * (DocumentValidator after deserialization).
 */
public abstract class EditorDocument extends AbstractDocument {

	/** The storage of the text. */
	public final Content content;

	public EditorDocument(Content content) {
		super(content);
		this.content = content;
	}

	/**
	 * Updates the elements after text was inserted; subclasses split the
	 * paragraphs and call this at the end.
	 */
	public void applyChanges(DocumentEvent changes, AttributeSet attributes) {
		super.insertUpdate(changes.event, attributes);
	}

	/**
	 * Updates the elements after text was removed.
	 */
	public abstract void joinLines(DocumentEvent changes);

	protected final void insertUpdate(DefaultDocumentEvent event, AttributeSet attributes) {
		applyChanges(new DocumentEvent(event), attributes);
	}

	protected final void removeUpdate(DefaultDocumentEvent event) {
		joinLines(new DocumentEvent(event));
		super.removeUpdate(event);
	}

	protected final Element createBranchElement(Element parent, AttributeSet attributes) {
		return new BranchElementImpl(this, parent, attributes);
	}

	/**
	 * Whether text with these attributes is composed text of an input method,
	 * which is kept on a line of its own.
	 */
	public final boolean isSingleLine(AttributeSet attributes) {
		return attributes != null && attributes.isDefined(StyleConstants.ComposedTextAttribute);
	}

	/**
	 * Whether the element holds composed text of an input method.
	 */
	public final boolean isSingleLineElement(Element element) {
		return isSingleLine(element.getAttributes());
	}

	public final void lockForWrite() {
		writeLock();
	}

	public final void unlockForWrite() {
		writeUnlock();
	}

	/**
	 * Tells the document listeners about an insertion.
	 */
	public final void fireInsert(ChangeEvent event) {
		fireInsertUpdate(event);
	}

	/**
	 * A change of the document as it is given to the document listeners.
	 */
	public class ChangeEvent extends DefaultDocumentEvent {

		public ChangeEvent(int offset, int length, javax.swing.event.DocumentEvent.EventType type) {
			super(offset, length, type);
		}
	}
}
