/*
 * Resolver whose transform ignores its arguments and returns the string taken from the args given
 * to createComponent.
 */
package com.mitetec;

import org.dom4j.Document;

/**
 * Resolver that returns the text passed when it was prepared.
 */
@SuppressWarnings("nls")
public final class ParsedTextHandler extends DocumentResolverBase {
        private String text = null;

        public ParsedTextHandler() {
                resolveEnabled = false;
        }

        public final ComponentHolder createComponent(final WorkspaceController di, final String name, final Object args) {
                // args must be an Object array with a String as its second element, or the casts
                // throw.
                text = (String) ((Object[]) args)[1];
                return super.createComponent(di, name, args);
        }

        public final String transform(final String propertyName, final Document model) {
                return text;
        }
}
