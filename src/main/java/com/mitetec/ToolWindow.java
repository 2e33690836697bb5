package com.mitetec;

/**
 * A job handed to the window manager of the workspace
 * (WorkspaceController.addToolWindow): background tasks, the loaders of the
 * recent menus, the idle monitor and the hideaway action.
 */
public interface ToolWindow extends Runnable {
}
