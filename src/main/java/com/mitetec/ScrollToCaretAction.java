/*
 * Action that moves the enclosing viewport vertically when the component sits directly in a
 * JViewport, keeping the current horizontal position.
 */
package com.mitetec;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JViewport;

public final class ScrollToCaretAction extends ActionHandler3 {

  public ScrollToCaretAction(ActionSource actionSource) {
    super(actionSource);
  }

  public final void actionPerformed(ActionEvent event) {
    if (context.getParent() != null) {
      if (context.getParent() instanceof JViewport) {
        final JViewport viewport;
        final Rectangle rectangle;
        (rectangle = (viewport = (JViewport)context.getParent()).getViewRect()).setLocation(rectangle.x, context.getLineY(2) - context.getLineY(1));
        viewport.scrollRectToVisible(rectangle);
      }
    }
  }
}
