/*
 * Passes the register callback on to ImageActions.showConnectionDetails, casting the attributes
 * argument to PageHost. updateMenuText is empty, so the menu text is never changed here.
 */
package com.mitetec;

public final class ActionHandler4 extends DefaultFlagBase
{

	@Override
    public final void register( WorkspaceController controller, MenuManager context, String key, String flag, Object attributes ) throws Exception
	{
	    ImageActions.showConnectionDetails( ( PageHost )attributes );
	}

	@Override
    public final void updateMenuText( WorkspaceController controller, MenuManager context, String key, Object attributes ) throws Exception
	{

	}
}
