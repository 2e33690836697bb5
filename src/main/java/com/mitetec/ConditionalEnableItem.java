/*
 * Key binding whose action wraps the context in an UpperCaseTransformer and whose menu item is
 * enabled only while the target has a non-empty selection.
 */
package com.mitetec;

/**
 * Menu item that is enabled only while the target's selection is not empty.
 */
public final class ConditionalEnableItem
       extends ActionKeyBinding
{
    public final ActionHandler3 getAction (ActionSource context)
    {
        return new UpperCaseTransformer (context);
    }

    public final void updateMenuText (WorkspaceController controller, MenuManager menuManager,
                                      String menuItemPath,  Object target)
            throws Exception
    {
        super.updateMenuText (controller, menuManager, menuItemPath, target);
        // Target must be an ActionSource or the cast throws ClassCastException; selectionStart 5
        // with selectionEnd 5 disables the item, while 5 and 9 enables it.
        menuManager.getMenuItem (menuManager.getNameOf (this)).setEnabled (((ActionSource) target).selectionStart != ((ActionSource) target).selectionEnd);
    }
}
