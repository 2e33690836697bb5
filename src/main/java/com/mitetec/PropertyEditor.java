package com.mitetec;

/**
 * The window that wraps a panel in a tab of a side of the main window
 * (title bar with its tool bar and the maximize button).
 */
public interface PropertyEditor {
}
