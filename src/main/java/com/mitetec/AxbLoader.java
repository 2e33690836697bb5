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
	 	 
		final axb component;
        try {
            final Component2 comp = (Component2)data;
            if (axbClass == null) {
                try {
                    axbClass = Class.forName("com.mitetec.axb");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError (e.getMessage ());
                }
            }
            final String name = axbClass.getName();
            component = (axb)comp.getComponentByName(name);
            ThumbnailCache.invalidate(component.layout.config.getSettings().source.getKey(),
                    component.layout.config.getSettings().source.size,
                    component.layout.config.getSettings().source.modified);
            ComponentHost2.removeSelectedItem(comp);
        } catch (Exception e) {
            return;
        }
    }
}
