/*
 * Menu action that opens the licence text in a dialog; isAvailable reports false, and the other
 * callbacks do nothing.
 */
package com.mitetec;

public final class LicenseMenuAction implements MenuActionHandler
{
    public final boolean isAvailable()
    {
        return false;
    }

    public final void onFullscreenChanged(boolean flag)
    {
    }

    public final void updateMenuText(WorkspaceController workspace, MenuManager menuManager, String s, Object obj)
    {
    }

    public final void register(WorkspaceController workspace, MenuManager menuHandler, String s, String s1, Object obj)
    {
        // Builds a new LicensePanel for each call, titled with the localized text.about.licence
        // string.
        workspace.showDialog(new LicensePanel(), Messages2.getString("text.about.licence"), null, 0, 1);
    }

}
