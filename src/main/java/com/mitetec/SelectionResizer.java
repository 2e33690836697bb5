/*
 * Lets the user draw a rectangular selection on a Swing component with the left mouse button and
 * then resize it by dragging its edges or corners. Mouse events from the target component are
 * converted into the canvas's coordinates. mouseMoved marks which edges lie under the pointer and
 * sets a resize cursor; mousePressed either starts a new rectangle or records a resize anchor;
 * mouseDragged changes the rectangle and scrolls the attached scroll pane near its visible edges.
 * Changes made through updateSelection and setSelection are passed to the optional changeListener,
 * and paintSelection draws the rectangle with handles in the repaint target's coordinates.
 */
package com.mitetec;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public final class SelectionResizer implements Lifecycle, Selection {
   private static final byte EDGE_THRESHOLD = 45;
   private static final byte SCROLL_STEP = 7;
   private static final byte SCROLL_DELAY_MS = 35;
   /**
    * Time of the last automatic scroll step; scrolling waits more than 35 ms between steps.
    */
   private long lastScrollTime = 0L;
   /**
    * Last pointer position on the axis being resized, so each drag applies only the movement since
    * the previous event. -1 means that axis is not being resized, and both at -1 means the drag
    * sizes the rectangle from its origin.
    */
   private int anchorX = -1;
   private int anchorY = -1;
   /**
    * Edge-hit flags written by mouseMoved and read on press and drag, so a press acts on the edges
    * found at the last move.
    */
   private boolean hitLeft;
   private boolean hitRight;
   private boolean hitTop;
   private boolean hitBottom;
   /**
    * Selection in canvas coordinates. While drawing, its width and height can be negative when
    * dragging left or up. It is null until the first press that starts a rectangle or the first
    * release.
    */
   private Rectangle selection = null;
   /**
    * True while no new rectangle is being drawn; cleared when a press starts one and set again on
    * release.
    */
   private boolean enabled = true;
   private final MouseAdapter pressListener;
   private final MouseMotionAdapter dragListener;
   public Component targetComponent = null;
   /**
    * Coordinate space in which the selection is stored and in which all converted events arrive.
    */
   private Component canvas = null;
   /**
    * Component repainted after changes, and the one into whose coordinates paintSelection converts
    * the rectangle.
    */
   private Component repaintTarget = null;
   public JScrollPane scrollPane = null;
   private javax.swing.JPopupMenu popupMenu = null;
   public ColorPickerPanel changeListener = null;

   /**
    * The second component serves as both canvas and repaint target, while the listeners go on
    * target.
    */
   public SelectionResizer(Component target, Component comp, JPopupMenu menu) {
      this(comp, target, comp, menu);
   }

   public SelectionResizer(Component canvas, Component target, Component repaintTarget, javax.swing.JPopupMenu menu) {
      this.canvas = canvas;
      this.targetComponent = target;
      this.repaintTarget = repaintTarget;
      this.popupMenu = menu;
      this.pressListener = new MouseAdapter() {
         @Override
         public final void mousePressed(MouseEvent event) {
            if (SwingUtilities.isLeftMouseButton(event)) {
               // Converting to canvas coordinates keeps the stored rectangle independent of which
               // component fired the event.
               event = SwingUtilities.convertMouseEvent((Component)event.getSource(), event, SelectionResizer.this.canvas);
               if (SelectionResizer.this.enabled || SelectionResizer.this.selection == null) {
                  // A press that touches no edge discards the old rectangle and starts an empty
                  // one at the press point, which the following drag grows.
                  if (
                     !SelectionResizer.this.hitLeft
                        && !SelectionResizer.this.hitRight
                        && !SelectionResizer.this.hitTop
                        && !SelectionResizer.this.hitBottom
                  ) {
                     SelectionResizer.this.updateSelection(new Rectangle(event.getX(), event.getY(), 0, 0));
                     SelectionResizer.this.repaintTarget.repaint();
                     SelectionResizer.this.enabled = false;
                  }
               }

               // Corners anchor both axes, left or right edges anchor only X, and top or bottom
               // edges anchor only Y; with no edge hit both anchors stay -1.
               if (SelectionResizer.this.selection != null) {
                  if (SelectionResizer.this.hitLeft && SelectionResizer.this.hitTop) {
                     SelectionResizer.this.anchorX = event.getX();
                     SelectionResizer.this.anchorY = event.getY();
                  } else if (SelectionResizer.this.hitLeft && SelectionResizer.this.hitBottom) {
                     SelectionResizer.this.anchorX = event.getX();
                     SelectionResizer.this.anchorY = event.getY();
                  } else if (SelectionResizer.this.hitRight && SelectionResizer.this.hitTop) {
                     SelectionResizer.this.anchorX = event.getX();
                     SelectionResizer.this.anchorY = event.getY();
                  } else if (SelectionResizer.this.hitRight && SelectionResizer.this.hitBottom) {
                     SelectionResizer.this.anchorX = event.getX();
                     SelectionResizer.this.anchorY = event.getY();
                  } else if (SelectionResizer.this.hitLeft) {
                     SelectionResizer.this.anchorX = event.getX();
                     SelectionResizer.this.anchorY = -1;
                  } else if (SelectionResizer.this.hitRight) {
                     SelectionResizer.this.anchorX = event.getX();
                     SelectionResizer.this.anchorY = -1;
                  } else if (SelectionResizer.this.hitTop) {
                     SelectionResizer.this.anchorX = -1;
                     SelectionResizer.this.anchorY = event.getY();
                  } else if (SelectionResizer.this.hitBottom) {
                     SelectionResizer.this.anchorX = -1;
                     SelectionResizer.this.anchorY = event.getY();
                  } else {
                     SelectionResizer.this.anchorX = -1;
                     SelectionResizer.this.anchorY = -1;
                  }
               }
            } else if (SwingUtilities.isRightMouseButton(event) && SelectionResizer.this.popupMenu != null) {
               SwingHelper.refreshPopupMenu(SelectionResizer.this.popupMenu);
               SelectionResizer.this.popupMenu.show(event.getComponent(), event.getX(), event.getY());
            }
         }

         @Override
         public final void mouseReleased(MouseEvent event) {
            // Release ends the drag and stores what getSelection returns. After any release the
            // selection is therefore non-null, at worst an empty rectangle at 0,0.
            SelectionResizer.this.enabled = true;
            SelectionResizer.this.anchorX = -1;
            SelectionResizer.this.anchorY = -1;
            SelectionResizer.this.updateSelection(SelectionResizer.this.getSelection());
         }

         @Override
         public final void mouseExited(MouseEvent event) {
            event.getComponent().setCursor(Cursor.getDefaultCursor());
         }
      };

      this.dragListener = new MouseMotionAdapter() {
         @Override
         public final void mouseDragged(MouseEvent event) {
            if (SwingUtilities.isLeftMouseButton(event)) {
               event = SwingUtilities.convertMouseEvent((Component)event.getSource(), event, SelectionResizer.this.canvas);
               if (SelectionResizer.this.selection != null) {
                  // Free drawing: the size follows the pointer from the fixed origin. Example:
                  // origin (100,100) and pointer (80,130) give width -20 and height 30.
                  if (SelectionResizer.this.anchorX == -1 && SelectionResizer.this.anchorY == -1) {
                     SelectionResizer.this.selection.width = event.getX() - SelectionResizer.this.selection.x;
                     SelectionResizer.this.selection.height = event.getY() - SelectionResizer.this.selection.y;
                  } else {
                     int x = event.getX();
                     int y = event.getY();
                     // Resizing by the movement since the last anchor. Example with hitLeft: x 50,
                     // width 100 and anchorX 50; dragging to 40 gives offset -10, x 40 and width
                     // 110, keeping the right edge at 150, and anchorX becomes 40.
                     int xOffset = x - SelectionResizer.this.anchorX;
                     int yOffset = y - SelectionResizer.this.anchorY;
                     if (SelectionResizer.this.anchorX != -1) {
                        if (SelectionResizer.this.hitLeft) {
                           SelectionResizer.this.selection.x = SelectionResizer.this.selection.x + xOffset;
                           SelectionResizer.this.selection.width = SelectionResizer.this.selection.width + -1 * xOffset;
                        } else {
                           SelectionResizer.this.selection.width = SelectionResizer.this.selection.width + xOffset;
                        }

                        SelectionResizer.this.anchorX = x;
                     }

                     if (SelectionResizer.this.anchorY != -1) {
                        if (SelectionResizer.this.hitTop) {
                           SelectionResizer.this.selection.y = SelectionResizer.this.selection.y + yOffset;
                           SelectionResizer.this.selection.height = SelectionResizer.this.selection.height + -1 * yOffset;
                        } else {
                           SelectionResizer.this.selection.height = SelectionResizer.this.selection.height + yOffset;
                        }

                        SelectionResizer.this.anchorY = y;
                     }
                  }

                  SelectionResizer.this.scrollIfNearEdge(event);
                  // The rectangle was changed in place; storing it again through updateSelection
                  // is what notifies the change listener.
                  SelectionResizer.this.updateSelection(SelectionResizer.this.selection);
                  SelectionResizer.this.repaintTarget.repaint();
               }
            }
         }

         @Override
         public final void mouseMoved(MouseEvent event) {
            if (SelectionResizer.this.selection != null) {
               Component component = event.getComponent();
               event = SwingUtilities.convertMouseEvent((Component)event.getSource(), event, SelectionResizer.this.canvas);
               Rectangle rectangle = SelectionResizer.this.getSelection();
               // Each edge is a zero-thickness rectangle along that side, padded 3 px on both axes
               // with strict bounds. Example: for a left edge at x 100, a pointer x from 98 to 102
               // counts, anywhere along the edge's height plus 2 px past each end.
               SelectionResizer.this.hitLeft = this.isNear(event, rectangle.x, rectangle.y, 0, rectangle.height, 3, 3);
               SelectionResizer.this.hitRight = this.isNear(event, rectangle.x + rectangle.width, rectangle.y, 0, rectangle.height, 3, 3);
               SelectionResizer.this.hitTop = this.isNear(event, rectangle.x, rectangle.y, rectangle.width, 0, 3, 3);
               SelectionResizer.this.hitBottom = this.isNear(event, rectangle.x, rectangle.y + rectangle.height, rectangle.width, 0, 3, 3);
               // Corners are tested first so a diagonal cursor wins where two edges meet. The
               // numbers are java.awt.Cursor types: 6 northwest, 4 southwest, 7 northeast, 5
               // southeast, 10 west, 11 east, 8 north and 9 south resize.
               if (SelectionResizer.this.hitLeft && SelectionResizer.this.hitTop) {
                  component.setCursor(new Cursor(6));
               } else if (SelectionResizer.this.hitLeft && SelectionResizer.this.hitBottom) {
                  component.setCursor(new Cursor(4));
               } else if (SelectionResizer.this.hitRight && SelectionResizer.this.hitTop) {
                  component.setCursor(new Cursor(7));
               } else if (SelectionResizer.this.hitRight && SelectionResizer.this.hitBottom) {
                  component.setCursor(new Cursor(5));
               } else if (SelectionResizer.this.hitLeft) {
                  component.setCursor(new Cursor(10));
               } else if (SelectionResizer.this.hitRight) {
                  component.setCursor(new Cursor(11));
               } else if (SelectionResizer.this.hitTop) {
                  component.setCursor(new Cursor(8));
               } else if (SelectionResizer.this.hitBottom) {
                  component.setCursor(new Cursor(9));
               } else {
                  component.setCursor(Cursor.getDefaultCursor());
               }
            }
         }

         // true when the event lies within the padded area around the given edge
         private boolean isNear(MouseEvent event, int x, int y, int width, int height, int padX, int padY) {
            return x - padX < event.getX() && event.getX() < x + width + padX && y - padY < event.getY() && event.getY() < y + height + padY;
         }
      };
      // The constructor registers on target without a null check, so target must be non-null here,
      // unlike in setTarget.
      this.targetComponent.addMouseListener(this.pressListener);
      this.targetComponent.addMouseMotionListener(this.dragListener);
   }

   /**
    * Stores and notifies without repainting; the listeners repaint themselves where needed, while
    * setSelection also repaints.
    */
   private void updateSelection(Rectangle rectangle) {
      this.selection = rectangle;
      if (this.changeListener != null) {
         this.changeListener.refresh();
      }
   }

   @Override
   public final void setSelection(Rectangle rectangle) {
      this.selection = rectangle;
      if (this.changeListener != null) {
         this.changeListener.refresh();
      }

      this.repaintTarget.repaint();
   }

   /**
    * Scrolls the viewport by 7 px per step while a drag is near a visible edge, returning true
    * only when it scrolled.
    */
   private boolean scrollIfNearEdge(MouseEvent event) {
      if (this.scrollPane != null) {
         long now = System.currentTimeMillis();
         if (now - this.lastScrollTime > 35L) {
            int x = event.getX();
            int y = event.getY();
            int x1 = event.getX();
            int right = this.scrollPane.getViewport().getViewRect().x + this.scrollPane.getViewport().getViewRect().width;
            int y1 = event.getY();
            int bottom = this.scrollPane.getViewport().getViewRect().y + this.scrollPane.getViewport().getViewRect().height;
            boolean scroll = false;
            int dx = 0;
            int dy = 0;
            // Scrolls left when the pointer is under 45 px from the visible left edge but more
            // than 7 px in. Scrolls right when the pointer is under 45 px from the visible right
            // edge and that edge is still short of the target's width. Example: view x 200 and
            // width 400 give right 600; a pointer at 570 is 30 px away, so dx is 7 if the target
            // is wider than 600. The vertical check mirrors this.
            if (x - this.scrollPane.getViewport().getViewRect().x < 45 && x - 7 - this.scrollPane.getViewport().getViewRect().x > 0) {
               scroll = true;
               dx = -7;
            } else if (right - x1 < 45 && right < this.targetComponent.getWidth()) {
               scroll = true;
               dx = 7;
            }

            if (y - this.scrollPane.getViewport().getViewRect().y < 45 && y - 7 - this.scrollPane.getViewport().getViewRect().y > 0) {
               scroll = true;
               dy = -7;
            } else if (bottom - y1 < 45 && bottom < this.targetComponent.getHeight()) {
               scroll = true;
               dy = 7;
            }

            if (scroll) {
               this.lastScrollTime = now;
               // A rectangle the size of the visible area, offset by (dx, dy) from the current
               // view, asks the viewport to move by that step.
               Rectangle step;
               (step = new Rectangle()).width = this.scrollPane.getViewport().getViewRect().width;
               step.height = this.scrollPane.getViewport().getViewRect().height;
               step.x = dx;
               step.y = dy;
               this.scrollPane.getViewport().scrollRectToVisible(step);
               this.scrollPane.getViewport().updateUI();
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public final Rectangle getSelection() {
      // A null selection, or one with both width and height zero, reads as an empty rectangle at
      // 0,0. Otherwise the stored rectangle is passed through SwingHelper.normalizeRectangle, so a
      // rectangle with only one nonzero dimension still goes there.
      if (this.selection != null && (this.selection.width != 0 || this.selection.height != 0)) {
         return SwingHelper.normalizeRectangle(this.selection);
      } else {
         return new Rectangle(0, 0, 0, 0);
      }
   }

   @Override
   public final void clearReferences() {
      this.scrollPane = null;
      this.targetComponent = null;
      this.popupMenu = null;
      this.changeListener = null;
      this.canvas = null;
      this.repaintTarget = null;
   }

   @Override
   public final void dispose() {
      this.clearReferences();
   }

   @Override
   public final void finalize() throws Throwable {
      super.finalize();
      this.clearReferences();
   }

   @Override
   public final void paintSelection(Graphics graphics, boolean visible) {
      Graphics2D g2 = (Graphics2D)graphics;
      // Drawing needs both a selection and visible set to true; the rectangle is converted from
      // canvas to repaint-target coordinates first.
      if (this.selection != null && visible) {
         Rectangle rect = SwingUtilities.convertRectangle(this.canvas, this.getSelection(), this.repaintTarget);
         if (SwingHelper.isNonEmpty(rect)) {
            // Pink 5-by-5 squares mark the four corners and four edge midpoints, each with a
            // 3-by-3 black square inside, since drawRect covers its width plus one pixel.
            g2.setColor(SwingHelper.pinkColor);
            g2.drawRect(rect.x, rect.y, rect.width, rect.height);
            g2.drawRect(rect.x - 2, rect.y - 2, 4, 4);
            g2.drawRect(rect.x - 2, rect.y + rect.height - 2, 4, 4);
            g2.drawRect(rect.x + rect.width - 2, rect.y + rect.height - 2, 4, 4);
            g2.drawRect(rect.x + rect.width - 2, rect.y - 2, 4, 4);
            g2.drawRect(rect.x - 2, rect.y + rect.height / 2 - 2, 4, 4);
            g2.drawRect(rect.x + rect.width - 2, rect.y + rect.height / 2 - 2, 4, 4);
            g2.drawRect(rect.x + rect.width / 2 - 2, rect.y - 2, 4, 4);
            g2.drawRect(rect.x + rect.width / 2 - 2, rect.y + rect.height - 2, 4, 4);
            g2.setColor(SwingHelper.blackColor);
            g2.drawRect(rect.x - 1, rect.y - 1, 2, 2);
            g2.drawRect(rect.x - 1, rect.y + rect.height - 1, 2, 2);
            g2.drawRect(rect.x + rect.width - 1, rect.y + rect.height - 1, 2, 2);
            g2.drawRect(rect.x + rect.width - 1, rect.y - 1, 2, 2);
            g2.drawRect(rect.x - 1, rect.y + rect.height / 2 - 1, 2, 2);
            g2.drawRect(rect.x + rect.width - 1, rect.y + rect.height / 2 - 1, 2, 2);
            g2.drawRect(rect.x + rect.width / 2 - 1, rect.y - 1, 2, 2);
            g2.drawRect(rect.x + rect.width / 2 - 1, rect.y + rect.height - 1, 2, 2);
         }
      }

      // The Graphics passed in is disposed in every case, so callers should pass one they no
      // longer need, such as a copy from create().
      g2.dispose();
   }

   @Override
   public final void setRepaintTarget(Component component) {
      this.repaintTarget = component;
   }

   /**
    * Moves both listeners from the old target to the new one; null leaves the resizer attached to
    * no component.
    */
   @Override
   public final void setTarget(Component component) {
      if (this.targetComponent != null) {
         this.targetComponent.removeMouseListener(this.pressListener);
         this.targetComponent.removeMouseMotionListener(this.dragListener);
      }

      this.targetComponent = component;
      if (component != null) {
         component.addMouseListener(this.pressListener);
         component.addMouseMotionListener(this.dragListener);
      }
   }

   @Override
   public final void setPopupMenu(javax.swing.JPopupMenu menu) {
      this.popupMenu = menu;
   }

   /**
    * Only clears the field; no listener call or repaint follows.
    */
   @Override
   public final void clearSelection() {
      this.selection = null;
   }

   public final void setScrollPane(JScrollPane pane) {
      this.scrollPane = pane;
   }

   public final void setChangeListener(ColorPickerPanel listener) {
      this.changeListener = listener;
   }

   public final Component getTarget() {
      return this.targetComponent;
   }

   public final JScrollPane getScrollPane() {
      return this.scrollPane;
   }
}
