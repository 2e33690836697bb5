package com.mitetec;

public final class DisplayNameProvider extends Labeled {

    public final String getDisplayName() {
        if (source.hasAlternative()) {
            return this.source.getAlternative();
        } else {
            return this.source.getName();
        }
    }
}
