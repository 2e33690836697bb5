package com.mitetec;

/**
 * Manager for actions that can used for editing ComboBoxes.
 */
public final class ComboEditorSource extends ActionKeyBinding {


  /**
   * Each call wraps the source in a new panel; nothing is cached.
   */
  public final ActionHandler3 getAction(final ActionSource source) {
    return new StringMapperPanel(source);
  }

  /**
   * Disables the menu item if both the minimum and maximum positions at the
   * cursor are the same, i.e. if there is no text selected in the current text
   * field.
   */
  @Override
  public final void updateMenuText(final WorkspaceController workspaceController, MenuManager menuManager, final String menuName, final Object data) throws Exception {
    super.updateMenuText(workspaceController, menuManager, menuName, data);

    // data must be an ActionSource or the cast throws; super runs first, then the enabled state is
    // applied on top.
    final int minimumPosition = ((ActionSource) data).selectionStart;
    final int maximumPosition = ((ActionSource) data).selectionEnd;
    menuManager.getMenuItem(menuManager.getNameOf(this)).setEnabled(!(minimumPosition == maximumPosition));

  }
}
