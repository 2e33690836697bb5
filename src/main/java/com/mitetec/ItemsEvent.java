/*
 * Event carrying an array of FileEntry2 items together with the FileManagerPanel they belong to,
 * exposed both as public fields and through getters.
 */
package com.mitetec;

import java.util.EventObject;

public final class ItemsEvent extends EventObject {
    public final FileEntry2[] items;
    public final FileManagerPanel context;

    public ItemsEvent(Object source, FileManagerPanel container, FileEntry2[] it) {
        super(source);

        items = it;
        context = container;
    }

    public final FileEntry2[] getItems() {
        return items;
    }

    public final FileManagerPanel getContainer() {
        return context;
    }
}
