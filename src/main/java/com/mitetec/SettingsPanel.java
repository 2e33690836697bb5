/*
 * Settings editor with a preferred height of 350 that keeps the inherited width; transform returns
 * the input string unchanged and ignores the document.
 */
package com.mitetec;

import java.awt.Dimension;

import org.dom4j.Document;

public final class SettingsPanel
extends DocumentResolverBase {
    public SettingsPanel() {
        this.enabled = true;
        try {
            Dimension dimension = this.preferredSize;
            // If the inherited preferredSize is null, the exception is printed and the size stays
            // as it was.
            this.preferredSize = new Dimension(dimension.width, 350);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final String transform(String string, Document document) {
        return string;
    }
}
