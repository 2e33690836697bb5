/*
 * Post-deserialization hook that takes the document's write lock and fires one insert event
 * covering offsets 0 to its full length, so listeners see all restored content as newly inserted.
 */
package com.mitetec;

import java.io.ObjectInputValidation;

import javax.swing.event.DocumentEvent;

/** Document validator to be called after deserialization
 *
 */
public final class DocumentValidator implements ObjectInputValidation {
    /*
     * Document to be validated
     */
    public final EditorDocument owner;

    public DocumentValidator(EditorDocument target) {
        owner = target;
    }

    public final void validateObject() {
        try {
            owner.lockForWrite();
            EditorDocument.ChangeEvent event = owner.new ChangeEvent(0,
            		owner.getLength(),
                    DocumentEvent.EventType.INSERT);
            owner.fireInsert(event);
        } finally {
        	// In finally so the write lock is released even if building or firing the event
        	// throws.
        	owner.unlockForWrite();
        }
    }
}
