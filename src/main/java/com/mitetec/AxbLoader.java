/*
 * On register, takes the ComponentHost that the page stores under the host class's name. It
 * invalidates the thumbnail cache entry for the grid's selected image, using its path, file time
 * and size. It then removes the selected item from the page. The looked-up class is kept in the
 * static axbClass after the first call. updateMenuText does nothing.
 */
package com.mitetec;

public final class AxbLoader extends DefaultFlagBase {

	  public static Class axbClass;

    public final void updateMenuText(final com.mitetec.WorkspaceController controller, final MenuManager menuManager,
	  final String menuName,
	  final Object data)
	   throws Exception {
    }

    public final void register(final com.mitetec.WorkspaceController controller, final MenuManager menuManager,
							   final String menuName,
							   final String title,
							   final Object data)
		 throws Exception {
	 	 
		final ComponentHost component;
        try {
            final PageHost comp = (PageHost)data;
            if (axbClass == null) {
                try {
                    axbClass = Class.forName("com.mitetec.ComponentHost");
                } catch (ClassNotFoundException e) {
                    // This is an Error, not an Exception, so it escapes the catch below, unlike
                    // every other failure here.
                    throw new NoClassDefFoundError (e.getMessage ());
                }
            }
            final String name = axbClass.getName();
            component = (ComponentHost)comp.getValue(name);
            ThumbnailCache.invalidate(component.gridModel.table.getSelectedCell().image.getPath(),
                    component.gridModel.table.getSelectedCell().image.fileTime,
                    component.gridModel.table.getSelectedCell().image.fileSize);
            ImageActions.removeSelectedItem(comp);
        } catch (Exception e) {
            return;
        }
    }
}
