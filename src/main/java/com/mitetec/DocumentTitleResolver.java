/*
 * Supplies a document title. A non-empty incoming name is returned unchanged, and an empty one is
 * replaced by a display name formatted from the document.
 */
package com.mitetec;

import org.dom4j.Document;

public final class DocumentTitleResolver extends DocumentResolverBase {
    private ContactNameFormatter formatter;

    public DocumentTitleResolver()
    {
        formatter = null;
        enabled = true;
    }

    public final String transform(String name, Document document)
    {
        if(name.equals(""))
        {
            // The formatter is created on first need and reused by later calls.
            if(formatter == null)
                formatter = new ContactNameFormatter();
            name = formatter.formatDisplayName(document);
        }
        return name;
    }
}
