package com.mitetec;

/**
 * Key Shift+F4 (CreateNewFileShiftF4): creates an empty file with the name asked for in the
 * folder of the active file panel, and puts the cursor on it.
 */
public final class CreateNewFileAction extends NewDirectoryAction {

	public CreateNewFileAction() {
		super(false);
	}
}
