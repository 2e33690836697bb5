/*
 * Tabbed pane that can wrap tab titles in a fixed-width HTML block, in bold when highlighted. It
 * also records the press position and a dragged flag for DragTabListener, so that tab drag
 * reordering can be detected. The pane itself never takes focus.
 */
package com.mitetec;

import javax.swing.JTabbedPane;

public class TitledTabbedPane extends JTabbedPane
    implements DragTabListener {

  /**
   * For dragging reordering.
   */
  public int pressedIndex = -1;

  private int pressX = -1;

  private int pressY = -1;

  public boolean dragged = false;

  public boolean htmlTitles = false;

  public TitledTabbedPane() {
    this(false);
  }

  public TitledTabbedPane(boolean htmlTitles) {
    super();
    this.htmlTitles = htmlTitles;
    super.setFocusable(false);
    super.setFocusCycleRoot(false);
  }

  public void setTitleAt(int index, String title) {
    setStyledTitle(index, title, false);
  }

  public void setStyledTitle(int index, String title, boolean highlight) {
    if (htmlTitles) {
      // setTitleAt also passes through here, so every title gets the wrapper. Switching htmlTitles
      // later does not rewrite titles that are already set.
      title = "<html><div align=top width=69>" +
          (highlight ? "<b>" : "") +
          title +
          (highlight ? "</b>" : "") + "</div></html>";
    }
    super.setTitleAt(index, title);
  }

  public final void rememberPress(int index, int x, int y) {
    pressedIndex = index;
    pressX = x;
    pressY = y;
  }

  @Override
  public final int getPressedIndex() {
    return pressedIndex;
  }

  @Override
  public final void resetPress() {
    // -1 means "no press recorded".
    pressedIndex = -1;
    pressX = -1;
    pressY = -1;
    dragged = false;
  }

  @Override
  public final double distanceFromPress(int x, int y) {
    // This is the Euclidean distance: a press at (10,10) and a point at (13,14) give 5. After
    // resetPress the distance is measured from (-1,-1).
    return Math.sqrt( (x - pressX) * (x - pressX) + (y - pressY) * (y - pressY));
  }

  @Override
  public final void markDragged() {
    dragged = true;
  }

  @Override
  public final boolean isDragged() {
    return dragged;
  }

  /**
   * Shows the selected tab of this pane with the border of the active (or an
   * inactive) panel.
   */
  public final void setTabActive(boolean active) {
    // Only selected components that are MaximizableWindow are affected; all others are left alone.
    if (getSelectedComponent() instanceof MaximizableWindow) {
      ((MaximizableWindow) getSelectedComponent()).setEditable(active);
    }
  }

  public final void setHtmlTitles(boolean htmlTitles) {
    this.htmlTitles = htmlTitles;
  }

}
