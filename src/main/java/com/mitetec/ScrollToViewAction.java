/*
 * Action that, when its context sits directly in a JViewport, scrolls to a rectangle the size of
 * the current view.
 */
package com.mitetec;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JViewport;

public final class ScrollToViewAction extends ActionBase {

    public ScrollToViewAction(ActionSource parent) {
        super(parent);
    }

    public final void actionPerformed(ActionEvent state) {
        if ((context.getParent() != null) && (context.getParent() instanceof JViewport)) {
            JViewport viewport = (JViewport) context.getParent();
            Rectangle rect = viewport.getViewRect();
            rect.setLocation(rect.x, -(context.getLineY(2) - context.getLineY(1)));
            viewport.scrollRectToVisible(rect);
        }
    }
}
