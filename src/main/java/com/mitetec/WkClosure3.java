package com.mitetec;

public final class WkClosure3 {
        private final String label;    
        private final int index;

        public WkClosure3(SharewarePanel panel, String a, int i) {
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
