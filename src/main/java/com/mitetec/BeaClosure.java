/*
 * Callback type that attaches to an action source, paints at a point and supplies mouse tooltips.
 */
package com.mitetec;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

public interface BeaClosure {
   void attach(ActionSource source, BeaClosure callback);

   void paint(Graphics graphics, int x, int y);

   String getTooltip(MouseEvent event);
}
