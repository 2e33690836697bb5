/*
 * Immutable pairing of a text label with an integer index, both fixed by the constructor and
 * exposed only through getters.
 */
package com.mitetec;

public final class LabeledIndexItem {
        private final String label;    
        private final int index;

        public LabeledIndexItem(SharewarePanel panel, String a, int i) {
            this.label=a;
            this.index=i;            
        }

        public final String getLabel() {
            return this.label;
        }

        public final int getIndex() {
            return this.index;
        }
	public SharewarePanel owner;
    }
