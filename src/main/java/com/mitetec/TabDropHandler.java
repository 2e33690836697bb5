/*
 * Finishes a tab drag by finding the tab under the drop point, first in the source pane and then
 * in the opposite pane. It then either reorders tabs within the source pane or moves the pressed
 * tab across to the other pane. The moved content is activated later on the Swing event thread.
 * The FlagHolder flag stays raised until that queued work has run.
 */
package com.mitetec;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

public final class TabDropHandler {
  public final void dropTab(WorkspaceController workspaceController, TitledTabbedPane sourcePane, FlagHolder sourceState, int dropX, int dropY) {
    TitledTabbedPane pressedPane = sourcePane;
    TitledTabbedPane oppositePane = workspaceController.getOppositeTabbedPane(pressedPane);
    TitledTabbedPane pane = sourcePane;
    int newIndex = -1;
    try {
      Rectangle rect;
      // A point counts only when strictly inside a tab's bounds, and the last matching tab wins.
      // newIndex stays -1 if no tab matches.
      for (int i = 0; i < pane.getTabCount(); i++) {
        rect = pane.getBoundsAt(i);
        if (rect.x < dropX && rect.x + rect.width > dropX && rect.y < dropY && rect.y + rect.height > dropY) {
          newIndex = i;
        }
      }
      if (newIndex == -1) {
        // the drop point is not over a tab of the source pane, try the opposite pane
        pane = workspaceController.getOppositeTabbedPane(sourcePane);
        // The drop point is in source-pane coordinates, so it is converted before being tested
        // against the other pane's tabs.
        Point dp = SwingUtilities.convertPoint(sourcePane, dropX, dropY, pane);
        int x = dp.x;
        int y = dp.y;
        for (int i = 0; i < pane.getTabCount(); i++) {
          rect = pane.getBoundsAt(i);
          if (rect.x < x && rect.x + rect.width > x && rect.y < y && rect.y + rect.height > y) {
            newIndex = i;
          }
        }
      }
      // When the pressed index is 0 or below, nothing moves and only the finally block runs.
      if (sourcePane.pressedIndex > 0) {
        int toIndex = newIndex;
        int pressedIndex = sourcePane.pressedIndex;
        int index = -2;
        // Reorders within one pane when the drop lands on a different tab above 0. pressedIndex
        // becomes the smaller index and toIndex the larger: pressed 4 dropped on 2 gives 2 and 4.
        // The tab at 4 is then inserted at 2 and the tab at 2 at 5, and index ends as the drop
        // index either way.
        if (newIndex > 0 && (newIndex != sourcePane.pressedIndex) && sourcePane == pane) {
          if (sourcePane.pressedIndex > newIndex && pane == sourcePane) {
            pressedIndex = newIndex;
            toIndex = sourcePane.pressedIndex;
          }
          TabInfo ti1 = new TabInfo(sourcePane, toIndex);
          TabInfo ti2 = new TabInfo(pane, pressedIndex);
          FlagHolder state = sourceState;
          state.flag = true;
          pane.insertTab(ti1.title, ti1.icon, ti1.component, ti1.toolTipText, pressedIndex);
          sourcePane.insertTab(ti2.title, ti2.icon, ti2.component, ti2.toolTipText, toIndex + 1);
          if (sourcePane.pressedIndex > newIndex) {
            index = pressedIndex;
          } else {
            index = toIndex;
          }
        } else if (sourcePane != pane) {
          TabInfo ti1 = new TabInfo(sourcePane, pressedIndex);
          FlagHolder state = sourceState;
          state.flag = true;
          index = (toIndex + 1);
          if (pressedIndex > 0 && index > 0) {
            sourcePane.removeTabAt(pressedIndex);
            pane.insertTab(ti1.title, ti1.icon, ti1.component, ti1.toolTipText, index);
          } else {
            return;
          }
        }
        // -2 means nothing moved. Otherwise two runnables are queued in order, so the flag is
        // cleared only after the moved content has been activated.
        if (index != -2) {
          final TitledTabbedPane finalTarget = pane;
          final int finalIndex = index;
          SwingUtilities.invokeLater(new Runnable() {
            private final WorkspaceController workspaceRef;
            private final TitledTabbedPane paneRef;
            private final int indexRef;

            {
              workspaceRef = workspaceController;
              paneRef = finalTarget;
              indexRef = finalIndex;
            }

            public final void run() {
              FileObject2 fileObject = null;
              try {
                // refreshPanels runs even if activation fails, and focus is requested only when
                // the content was found.
                DefaultValues.activeComponent = fileObject = ((MaximizableWindow) paneRef.getComponentAt(indexRef)).content;
                fileObject.activate();
              } catch (Exception ex) {
                ex.printStackTrace();
              } finally {
                workspaceRef.refreshPanels();
                if (fileObject != null) {
                  DefaultValues.activeComponent = fileObject;
                  fileObject.getContentComponent().requestFocus();
                }
              }
            }
          });
          SwingUtilities.invokeLater(new Runnable() {
            private final FlagHolder holderRef;

            {
              holderRef = sourceState;
            }

            public final void run() {
              FlagHolder state = holderRef;
              state.flag = false;
            }
          });
          return;
        }
        FlagHolder state = sourceState;
        state.flag = false;
        workspaceController.refreshPanels();
      }
      return;
    } finally {
      // Runs on every path, including the early returns, so both panes lose their press state and
      // the cursor is restored.
      pressedPane.resetPress();
      oppositePane.resetPress();
      workspaceController.showDefaultCursor();
    }
  }
}
