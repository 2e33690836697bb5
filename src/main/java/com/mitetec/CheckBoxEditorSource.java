package com.mitetec;

/**
 * Manager for actions that can used to edit text fields.
 */
public final class CheckBoxEditorSource extends ActionKeyBinding {


  /**
   * Each call returns a new filter bound to the given source.
   */
  public final ActionHandler3 getAction(final ActionSource source) {
    return new CapitalizingFilter(source);
  }

  /**
   * Disables the menu item if both the minimum and maximum positions at the
   * cursor are the same, i.e. if there is no text selected in the current text
   * field.
   */
  @Override
  public final void updateMenuText(WorkspaceController workspaceController, MenuManager menuManager, String menuName, Object data) throws Exception {
    super.updateMenuText(workspaceController, menuManager, menuName, data);
    // data must be an ActionSource or the cast throws. Equal ends, e.g. 3 and 3, mean only a caret
    // and disable the item; 3 to 7 enables it.
    final int pos1 = ((ActionSource) data).selectionStart;
    final int pos2 = ((ActionSource) data).selectionEnd;
    menuManager.getMenuItem(menuManager.getNameOf(this)).setEnabled(!(pos1 == pos2));
  }
}
