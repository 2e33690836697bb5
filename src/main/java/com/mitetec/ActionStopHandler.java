/*
 * Menu handler whose only action is resetting the workspace layout on register; text updates and
 * fullscreen changes do nothing, and it always reports itself available.
 */
package com.mitetec;

public final class ActionStopHandler implements MenuActionHandler {

	public final void register(WorkspaceController context, MenuManager MenuManager, String workDirectory, String actionCommand, Object destPath) throws Exception {
		context.resetLayout();
	}

	public final void updateMenuText(WorkspaceController context, MenuManager MenuManager, String actionCommand, Object param) throws Exception {
		
	}

	public final void onFullscreenChanged(boolean fullScreenMode) {
	}

	public final boolean isAvailable() {
		return true;
	}

}
