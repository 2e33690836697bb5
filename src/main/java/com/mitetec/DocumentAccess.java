/*
 * Interface for reading, copying and editing a document's text by offset, where each edit returns
 * an UndoableEdit and a bad offset raises BadLocationException.
 */
package com.mitetec;

import javax.swing.text.BadLocationException;
import javax.swing.text.Position;
import javax.swing.text.Segment;
import javax.swing.undo.UndoableEdit;

/** Access to the content of a document.
 *
 */
public interface DocumentAccess {
    Position positionAt(int offset)
            throws BadLocationException;

    int size();

    UndoableEdit insertString(int offset,
                                     String text)
            throws BadLocationException;

    /**
     * Takes a start and an end index, unlike getText and copyText, which take an offset and a
     * length.
     */
    UndoableEdit removeRange(int startIndex,
                                    int endIndex)
            throws BadLocationException;

    String getText(int offset,
                          int length)
            throws BadLocationException;

    void copyText(int offset, int length,
                  Segment txt)
            throws BadLocationException;
}
