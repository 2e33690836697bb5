package com.mitetec;

import javax.swing.text.JTextComponent;

/**
 * Input panel using a plain text component.
 */
public final class TextComponentProvider extends FilenameInputPanel {
        /**
         * Returns a new PlainTextComponent on each call; DefaultValues skips installing clipboard
         * keys for this type.
         */
        public final JTextComponent createTextComponent() {
        return new PlainTextComponent();
    }
}
