package com.mitetec;

public final class DisplayNameProvider extends Labeled {

    public final String getDisplayName() {
        if (entry.hasAlternative()) {
            return this.entry.getAlternative();
        } else {
            return this.entry.getName();
        }
    }
}
