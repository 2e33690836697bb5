/*
 * Works only when the active panel is a file manager; otherwise it returns without touching the
 * clipboard.
 */
package com.mitetec;

//copies the path of the selected entry or of the current folder to the clipboard
public final class SelectionCommand extends AbstractMenuAction
{
    public void register(WorkspaceController invoker, MenuManager menu, String longdate, String command, Object param)
    throws Exception
    {
        if(!(invoker.getActivePanel() instanceof FileManagerPanel))
            return;

        FileManagerPanel v = (FileManagerPanel)invoker.getActivePanel();

        FileEntry2 obj = null;

        //determine if a valid value holder is present
        if( menu.getMenuItem(menu.getNameOf(this)) instanceof ValueHolder)
            obj = (FileEntry2)( ((ValueHolder)menu.getMenuItem(menu.getNameOf(this))).get());

        // An entry held by this action's menu item comes first; otherwise the selected entry is
        // used, unless the parent entry is selected or nothing is.
        if(obj != null || !v.isParentSelected() && v.getSelectedEntry() != null)
        {
            if(obj == null)
                obj = v.getSelectedEntry();

            ClipboardCopier copier = new ClipboardCopier();
            // A directory path gets the file system's own separator appended if missing; a file
            // path is copied as is.
            copier.setText(obj.isDirectory() ? TextUtils.ensureEndsWithString( v.fileSystem.getLocationPath(obj), v.fileSystem.getSeparator()) : v.fileSystem.getLocationPath(obj));
        }
        else
        {
            ClipboardCopier copier = new ClipboardCopier();
            // This fallback appends the platform file separator rather than the file system's
            // separator.
            copier.setText(TextUtils.ensureEndsWithString( v.fileSystem.getLocationPath(v.fileSystem.getCurrentDirectory()) , PlatformInfo.fileSeparator));
        }
    }


    public void releaseResources()
    {
    }
}
