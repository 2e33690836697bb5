/*
 * Menu action that toggles the main frame's always-on-top state and keeps a check box item in step
 * with it. updateMenuText hides the item when PlatformInfo.isJava15OrLater is false.
 */
package com.mitetec;

import javax.swing.JCheckBoxMenuItem;

import org.apache.commons.lang.BooleanUtils;

public final class CheckMenuItemAction
implements MenuActionHandler {
	
	public final void onFullscreenChanged (boolean flag) {
		
	}
	
	public final boolean isAvailable () {
		return false;
	}
	
	public final void updateMenuText(WorkspaceController workspaceController, MenuManager menuManager, String menuTextResName, Object objectData) {
		if (!PlatformInfo.isJava15OrLater) {
			menuManager.getMenuItem(menuManager.getNameOf(this)).setVisible(false);
		}
	}

	public final void register(WorkspaceController workspaceController, MenuManager menuManager, String menuItemName, String menuTextResName, Object objectData) {
     	WindowUtils.setAlwaysOnTop(
     		workspaceController.frame,
     		BooleanUtils.negate(
     			WindowUtils.isAlwaysOnTop(
     				workspaceController.frame)));
     	
     	// The check mark is set from the state read back after the toggle, so it follows what the
     	// window reports; other item types are left alone.
     	if (menuManager.getMenuItem(menuManager.getNameOf(this)) instanceof JCheckBoxMenuItem) {
     		((JCheckBoxMenuItem) menuManager.getMenuItem(menuManager.getNameOf(this))).setSelected(
     			WindowUtils.isAlwaysOnTop(workspaceController.frame));
     	}
	}
}
