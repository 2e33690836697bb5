package com.mitetec;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.Element;

/**
 * A branch element of an EditorDocument (the root of the lines, or a line
 * split around composed text) that keeps the number of its children.
 */
public final class BranchElementImpl extends AbstractDocument.BranchElement {

	/** The number of children. */
	public int childCount = 0;

	public BranchElementImpl(AbstractDocument document, Element parent, AttributeSet attributes) {
		document.super(parent, attributes);
	}

	/**
	 * Replaces length children from offset on by the given elements.
	 */
	public final void replaceElements(int offset, int length, Element[] elements) {
		replace(offset, length, elements);
		childCount = getElementCount();
	}
}
