/*
 * Popup menu holding a delete entry with a localized label and an icon; each addDeleteItem call
 * appends another entry, and the no-argument constructor leaves the menu empty.
 */
package com.mitetec;

import java.awt.event.ActionListener;

public final class DeleteMenuItem
extends PopupMenu {
    public DeleteMenuItem() {
    }

    public DeleteMenuItem(ActionListener actionListener) {
        this.addDeleteItem(actionListener);
    }

    public final void addDeleteItem(ActionListener actionListener) {
        IconMenuItem iconMenuItem = new IconMenuItem(Messages2.getString("menuitem.delete"), CachedImage.loadImage("textfield/delete.png").icon, actionListener);
        this.add(iconMenuItem);
    }
}
