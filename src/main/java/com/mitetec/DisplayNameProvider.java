/*
 * Returns a ValueHolder3 entry's own label when it is set, and otherwise falls back to the entry's
 * name.
 */
package com.mitetec;

public final class DisplayNameProvider extends Labeled {

    public final String getDisplayName() {
        if (entry instanceof ValueHolder3 && ((ValueHolder3) entry).label != null) {
            return ((ValueHolder3) this.entry).label;
        } else {
            return this.entry.getName();
        }
    }
}
