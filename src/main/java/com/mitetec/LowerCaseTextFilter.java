package com.mitetec;

public final class LowerCaseTextFilter extends SelectionTransformAction {
    public LowerCaseTextFilter(ActionSource source) {
        super(source);
    }
    
    public final String transform(String source) {
        return source.toLowerCase();
    }

}
