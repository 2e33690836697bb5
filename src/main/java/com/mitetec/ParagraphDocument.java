package com.mitetec;

import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.GapContent;
import javax.swing.text.Segment;

/**
 * Keeps a flat root of paragraph leaves, one per line. Single-line changes become a branch of
 * leaves.
 */
public class ParagraphDocument extends EditorDocument{

	/**
	 * The tab size property that is used to indicate
	 * how large tabs are in spaces.
	 */
	public static final String TAB_SIZE = "tabSize";

	/**
	 * Name of the line limit property.
	 */
	public static final String LINE_LIMIT = "lineLimit";
	/**
	 * Scratch lists reused across calls. Each method clears the lists it fills before use.
	 */
	private Vector newElements = new Vector();
	private Vector oldElements = new Vector();
	private transient Segment segment;

	/**
	 * The root element that models this document.
	 */
	public BranchElement rootElement;

	/**
	 * Constructs a new plain document.  A default model
	 * using <code>ContentStore</code> is created.
	 */
	public ParagraphDocument() {
		this(new GapContent());
	}

	/**
	 * Constructs a plain document with
	 * the given storage model.
	 *
	 * @param c  the desired storage model
	 */
	public ParagraphDocument(GapContent c) {
		super(c);
		// Tabs are measured as 8 spaces unless the property is replaced.
		putProperty(TAB_SIZE, new Integer(8));
		// Built after super(c), so the root exists before any text is inserted.
		rootElement = createRootElement();
	}

	/**
	 * Inserts some content into the document.
	 * When the "filterNewlines" property is {@code Boolean.TRUE},
	 * newlines in the string are replaced by spaces first.
	 *
	 * @param offs   the starting offset >= 0.
	 * @param str    the string to insert.
	 * @param a      the attributes for the inserted content.
	 * @exception BadLocationException  the given insert position is not a valid
	 *      position within the document.
	 */
	public final void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		Object filterNewlines;

		// Filtering happens only when the property is exactly Boolean.TRUE. A null string or one
		// without '\n' is passed through as is.
		if((((filterNewlines = getProperty("filterNewlines")) instanceof Boolean) && (filterNewlines.equals(Boolean.TRUE))) && (str != null) && ((str.indexOf('\n')) >= 0)) {
			StringBuffer filtered;
			int n;
			n = (filtered = new StringBuffer(str)).length();

			for(int i = 0;i < n;i++) {
				if(filtered.charAt(i) == '\n') {
					// A space has the same length, so every offset after the insert is the same as
					// without filtering.
					filtered.setCharAt(i, ' ');
				}
			}
			str = filtered.toString();
		}
		super.insertString(offs, str, a);
	}

	/**
	 * Gets the default root element for the document model.
	 *
	 * @return the root
	 */
	public final Element getDefaultRootElement() {
		return rootElement;
	}

	/**
	 * Creates the root element holding a single paragraph
	 * that spans offsets 0 to 1.
	 *
	 * @return the element 
	 */

	public final BranchElement createRootElement(){
		BranchElementImpl root = (BranchElementImpl)createBranchElement(null, null);
		Element[] paragraph=new Element[1];
		// A new GapContent already holds one implicit newline, so the first paragraph covers
		// offsets 0 to 1.
		paragraph[0]= createLeafElement(root, null, 0, 1);
		root.replaceElements(0,0,paragraph);
		return root;
	}

	/**
	 * Returns the paragraph element at {@code offset}.
	 * 
	 * @param offset
	 * @return Element
	 */
	public final Element getParagraphElement(int offset){
		BranchElement root = rootElement;
		// Returns the root child whose range holds offset.
		return root.getElement(root.getElementIndex(offset));
	}

	/**
	 * Causes the paragraphs touched by the changes to be split so that one paragraph
	 * contains one line of text.
	 * 
	 * @param changes
	 * @param attributes
	 */
	public final void applyChanges(DocumentEvent changes, AttributeSet attributes) {
		oldElements.removeAllElements();
		newElements.removeAllElements();
		BranchElementImpl rootElement = (BranchElementImpl)this.rootElement;
		int offset = changes.offset;
		int length = changes.length;		
		// Widens the range one character to the left, so a newline just before the change also
		// splits its paragraph.
		if(offset > 0){
			offset -= 1;
			length += 1;
		}
		int index = rootElement.getElementIndex(offset);
		Element removed = rootElement.getElement(index);
		int rmOffs0 = removed.getStartOffset();
		int rmOffs1 = removed.getEndOffset();
		int lastOffset = rmOffs0;		
		try{	
			if(segment == null){
				segment = new Segment();
			}
			content.getChars(offset, length, segment);
			boolean hasBreaks = false;
			for(int i=0; i < length; i++){
				char c = segment.array[segment.offset+i];
				if(c == '\n'){
					// A paragraph ends just after its newline. A '\n' at offset 7 ends the leaf at
					// 8.
					int breakOffset = offset+i+1;
					newElements.addElement(createLeafElement(rootElement, null, lastOffset, breakOffset));
					lastOffset = breakOffset;
					hasBreaks = true;
				}
			}
			if(hasBreaks){
				oldElements.addElement(removed);
				// If the change reaches the end of the paragraph and leaves an unfinished tail,
				// the next paragraph is absorbed so the tail joins it.
				if(((offset + length) == rmOffs1) && (lastOffset != rmOffs1)){
					if(index + 1 < rootElement.childCount){
						removed = rootElement.getElement(index+1);
						oldElements.addElement(removed);
						rmOffs1 = removed.getEndOffset();
					}
				}				
				// The text after the last newline becomes one more leaf. It is skipped when the
				// last break ends the range exactly.
				if(lastOffset < rmOffs1){
					newElements.addElement(createLeafElement(rootElement, null, lastOffset, rmOffs1));
				}
				Element[] children = new Element[newElements.size()];
                                newElements.copyInto(children);
                                Element[] removedArray = new Element[oldElements.size()];
                                oldElements.copyInto(removedArray);
				ElementEdit ee = new ElementEdit(rootElement, index, removedArray, children);
				// The edit is recorded before the tree changes, from the same arrays, so undo sees
				// exactly the removed and added elements.
				changes.addEdit(ee);
				rootElement.replaceElements(index, removedArray.length, children);
			}
			if(isSingleLine(attributes)){	
				splitSingleLine(changes, attributes);
			}
		}catch(BadLocationException e){			
			// Offsets come from existing elements, so a bad location is reported as an Error, not
			// a checked exception.
			throw new Error("Internal error: " + e.toString());
		}		
		// Runs last, after the paragraph structure reflects the new text.
		super.applyChanges(changes, attributes);		
	}

	/**
	 * ParagraphDocument causes the paragraphs contained within defined by changes object to be unified so
	 * that the resulting paragraph is terminated by the end of the range defined.
	 * 
	 * @param changes
	 */
	public final void joinLines(DocumentEvent changes){
		// Only oldElements is used here; newElements is left as it was.
		oldElements.removeAllElements();
		BranchElementImpl rootElement = (BranchElementImpl)this.rootElement;
		int offset = changes.offset;
		int length = changes.length;	
		int index0 = rootElement.getElementIndex(offset);
		// The paragraph holding the end offset is included, so a range ending on a boundary also
		// takes the next paragraph.
		int index1 = rootElement.getElementIndex(offset + length);	
		if(index0 != index1){			
			// Paragraphs index0 to index1 inclusive are replaced by one leaf from the first start
			// to the last end.
			for(int i=index0; i <= index1; i++){
				Element paragraph = rootElement.getElement(i);
				oldElements.addElement(paragraph);
			}
			int startOffset = rootElement.getElement(index0).getStartOffset();
			int endOffset = rootElement.getElement(index1).getEndOffset();
			Element[] newChild = new Element[1];
			newChild[0] = createLeafElement(rootElement, null, startOffset, endOffset);
			Element[] removedArray = new Element[oldElements.size()];
                        oldElements.copyInto(removedArray);
			ElementEdit ee = new ElementEdit(rootElement, index0, removedArray, newChild);
			changes.addEdit(ee);
			rootElement.replaceElements(index0, removedArray.length, newChild);			
			return;
		}
		Element removed = rootElement.getElement(index0);			
		// A branch at this point comes from splitSingleLine. It collapses back to one leaf with
		// the same range.
		if(!removed.isLeaf()){
			Element leaf = removed.getElement(removed.getElementIndex(offset));
			if(isSingleLineElement(leaf)){
				Element[] newChild = new Element[1];
				newChild[0] = createLeafElement(rootElement, null, removed.getStartOffset(), removed.getEndOffset());
				Element[] removedArray = new Element[1];
                                removedArray[0] = removed;
				ElementEdit ee = new ElementEdit(rootElement, index0, removedArray, newChild);
				changes.addEdit(ee);
				rootElement.replaceElements(index0, 1, newChild);
			}
		}
		return;
	}

	/**
	 * Replaces the paragraph at the change offset by a branch whose leaves
	 * cover the text before the change, the changed range (carrying the given
	 * attributes) and the text after it. The new leaves are collected
	 * in {@code newElements}.
	 * 
	 * @param changes
	 * @param attributes
	 */
	private void splitSingleLine(DocumentEvent changes, AttributeSet attributes){	
		// Example: paragraph 10 to 30 with a change at 15 of length 5 gives leaves 10 to 15, 15 to
		// 20 with the attributes, and 20 to 30.
		newElements.removeAllElements();
		BranchElementImpl rootElement = (BranchElementImpl)this.rootElement;
		int offset = changes.offset;
		int length = changes.length;
		int index = rootElement.getElementIndex(offset);
		Element removed = rootElement.getElement(index);
		int rmOffs0 = removed.getStartOffset();
		int rmOffs1 = removed.getEndOffset();
		final BranchElementImpl[] newParagraphs = new BranchElementImpl[1];
		newParagraphs[0] = (BranchElementImpl)createBranchElement(rootElement, null);
		Element[] removedArray = new Element[1];
		removedArray[0] = removed;

		//replace the old element by inserting
		//the new element into the old list.
		if(rmOffs0 != offset){
			// Empty leaves before or after the change are not created.
			newElements.addElement(createLeafElement(newParagraphs[0], null, rmOffs0, offset));
		}
		newElements.addElement(createLeafElement(newParagraphs[0], attributes, offset, offset + length));
		if(rmOffs1 != offset + length) {
			newElements.addElement(createLeafElement(newParagraphs[0], null, offset + length, rmOffs1));
		}
		Element[] children = new Element[newElements.size()];
                newElements.copyInto(children);
        	// The edit lists the branch as added. Its leaves are installed only after the edit is
        	// recorded.
        	ElementEdit ee = new ElementEdit(rootElement, index, removedArray, newParagraphs);
		changes.addEdit(ee);		
		// The leaves are attached to the branch before the branch replaces the old paragraph in
		// the root.
		newParagraphs[0].replaceElements(0,0,children);
		rootElement.replaceElements(index, 1, newParagraphs);
	}

}
