package com.mitetec;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.event.ChangeListener;

/**
 * The tabbed pane of one side (left or right) of the main window; its tabs
 * can be dragged to another place once dragging is enabled.
 */
public final class SideTabbedPane extends TitledTabbedPane {

	/** Whether the tabs of this side can be dragged. */
	public boolean dragEnabled = false;

	/**
	 * Releases the listeners of the given side, after its tabs are removed.
	 *
	 * @param pane the tabbed pane
	 */
	public static final void release(SideTabbedPane pane) {
		pane.dragEnabled = false;
		ChangeListener[] changeListeners = pane.getChangeListeners();
		for (int i = 0; i < changeListeners.length; i++) {
			pane.removeChangeListener(changeListeners[i]);
		}
		MouseListener[] mouseListeners = pane.getMouseListeners();
		for (int i = 0; i < mouseListeners.length; i++) {
			pane.removeMouseListener(mouseListeners[i]);
		}
		MouseMotionListener[] motionListeners = pane.getMouseMotionListeners();
		for (int i = 0; i < motionListeners.length; i++) {
			pane.removeMouseMotionListener(motionListeners[i]);
		}
	}
}
