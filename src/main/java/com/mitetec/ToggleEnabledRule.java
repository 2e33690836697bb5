/*
 * Key binding whose action capitalizes the selected text. Its menu item is enabled only while the
 * view's selection is non-empty, that is, while selectionStart differs from selectionEnd.
 */
package com.mitetec;

public final class ToggleEnabledRule extends ActionKeyBinding {


	/* (non-Javadoc)
    * @see com.mitetec.ActionKeyBinding#getAction(com.mitetec.ActionSource)
    */
	public final ActionHandler3 getAction(ActionSource actionDefinitions) {
		return new LocalizedTextAdapter(actionDefinitions);
	}
	
	
	public final void updateMenuText(WorkspaceController panel, 
			MenuManager list,
			String actionKey, 
			Object view) throws Exception {
		super.updateMenuText(panel, list, actionKey, view);
		
		String name = list.getNameOf(this);
		
		// view must be an ActionSource; for example, start 4 and end 4 disable the item.
		list.getMenuItem(name).setEnabled(((ActionSource)view).
							selectionStart != ((ActionSource)view).selectionEnd);
	}
}
