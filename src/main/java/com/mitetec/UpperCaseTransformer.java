/*
 * Upper-cases selected text through SelectionTransformAction, using the default locale's rules.
 */
package com.mitetec;

public final class UpperCaseTransformer extends SelectionTransformAction
{
    public UpperCaseTransformer(final ActionSource actionSource) {
        super(actionSource);
    }
    
    public final String transform(final String s) {
        return s.toUpperCase();
    }
}
