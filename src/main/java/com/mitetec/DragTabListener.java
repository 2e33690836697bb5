package com.mitetec;

/**
 * Drag state of a tabbed pane whose tabs can be dragged to another place.
 */
public interface DragTabListener {
	public int getPressedIndex();

	public void resetPress();

	public double distanceFromPress(int x, int y);

	public void markDragged();

	public boolean isDragged();
}
