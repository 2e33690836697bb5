/*
 * Key binding whose action is a LowerCaseTextFilter over the given text source. Its menu item is
 * enabled only when the target has a selection, that is, when selectionStart differs from
 * selectionEnd.
 */
package com.mitetec;

/*****************************************************************
 * Handles the action to toggle a menu item
 * 
 *******************************************************************/
public final class ToggleItemAction extends ActionKeyBinding
{
  public ToggleItemAction()
  {
    super();
  }
    
  public final ActionHandler3 getAction(ActionSource model)
  {
    return(new LowerCaseTextFilter(model));
  }
    
  public final void updateMenuText(
  WorkspaceController frame,
  MenuManager command,
  String key,
  Object target)
  throws Exception
  {
    super.updateMenuText(frame, command, key, target);
    
    // The target must be an ActionSource, or the cast throws after the superclass update has
    // already run.
    command.getMenuItem(command.getNameOf(this)).setEnabled
    (
      ((ActionSource)target).selectionStart != ((ActionSource)target).selectionEnd
    );
  }
}
