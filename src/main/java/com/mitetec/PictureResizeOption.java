/*
 * Menu factory that supplies the label and icon for picture resizing and a new
 * PictureResizeMenuItems list as its actions.
 */
package com.mitetec;

import java.util.List;

import javax.swing.Icon;

public final class PictureResizeOption extends PluginMenuFactory {
        public final String getLabel() {
        return Messages2.getString("picture.resize");
    }

    public final Icon getIcon() {
        return CachedImage.loadImage("panels/picture/resize/resize.png").icon;
    }

    public final List getActions() {
        return new PictureResizeMenuItems();
    }

    @SuppressWarnings("boxing")
        private ComponentHost getComponentHost(final Object container2) {
        // container2 must be a PageHost; the host is looked up with the ComponentHost class name
        // as key.
        final PageHost comp = (PageHost) container2;
        return (ComponentHost) comp.getValue(ComponentHost.class.getName());
    }
}
