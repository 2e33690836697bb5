package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Base for menu actions. dispose() and finalize() are final, so subclasses put all cleanup in
 * releaseResources().
 */
public abstract class AbstractMenuAction extends DefaultFlagBase implements Command{

	public int execute(WorkspaceController app, int pane, KeyEvent e, KeyStroke accelerator, Object data)
	throws Exception{
		register(app, ((WorkspaceController)app).getMenuModel(), null, null, null);
		return 0;
	}

	/**
	 * Runs {@code execute} on pane 0 with the given data.
	 * 
	 * @param app
	 * @param context
	 * @param currentTag
	 * @param currentVersion
	 * @param data
	 */
	public void register(WorkspaceController app, MenuManager context, String currentTag, String currentVersion, Object data)
	throws Exception{
		execute(app, 0, null, null, data);
		return;
	}

	/**
	 * The target is ignored.
	 */
	public void setTarget(Object target){
		return;
	}

	/**
	 * Releases the references held by this action.
	 */
	public abstract void releaseResources();

	/**
	 * Calls {@code releaseResources()}
	 */
	public final void dispose(){
		releaseResources();
		return;
	}

	/**
	 * This calls releaseResources() even after dispose(), so releaseResources() must tolerate
	 * repeated calls.
	 */
	public final void finalize() throws Throwable {
		super.finalize();
		releaseResources();
	}

	/**
	 * Updates the mnemonic of a menu item using a named menu action.
	 * 
	 * @param app
	 * @param ctx
	 * @param current
	 * @param data
	 */
	public void updateMenuText(WorkspaceController app, MenuManager ctx, String current, Object data)
	throws Exception{
		MenuActionInfo action = null;
		// Looks up by the runtime subclass. If no action is registered for it, the menu item is
		// left unchanged.
		if((action=app.findActionForClass(getClass())) == null){
			return;
		}
		// The mnemonic is the key code of the registered key stroke, for example VK_O for ctrl O.
		ctx.getMenuItem(ctx.getNameOf(this)).setMnemonic(action.keyStroke.getKeyCode());
		return;
	}
}
