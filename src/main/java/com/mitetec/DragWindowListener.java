/*
 * Mouse-motion listener that drags a component: on each drag event it shifts the component so that
 * origin, the point first grabbed, stays under the cursor. The move itself runs later on the event
 * thread.
 */
package com.mitetec;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.SwingUtilities;

public final class DragWindowListener
extends MouseMotionAdapter {
    private final Component component;
    private final Point origin;

    public DragWindowListener(Component component, Point point) {
        this.component = component;
        this.origin = point;
    }

    public final void mouseDragged(MouseEvent mouseEvent) {
        // Event coordinates are relative to the component, so x minus origin.x is how far the
        // cursor has moved from the grab point. Example: origin (10,5), a drag at (30,8) and
        // location (100,200) move the component to (120,203).
        int n = mouseEvent.getX();
        int n2 = mouseEvent.getY();
        SwingUtilities.invokeLater(new Runnable(){
            private final Component component;
            private final int dragX;
            private final Point origin;
            private final int dragY;
            {
                this.component = DragWindowListener.this.component;
                this.dragX = n;
                this.origin = DragWindowListener.this.origin;
                this.dragY = n2;
            }
            public final void run() {
                Component component = this.component;
                // Locking on the component keeps this read-then-set of its location from
                // interleaving with other code that synchronizes on it.
                synchronized (component) {
                    Point point = this.component.getLocation();
                    this.component.setLocation(point.x + this.dragX - this.origin.x, point.y + this.dragY - this.origin.y);
                }
            }
        });
    }
}
