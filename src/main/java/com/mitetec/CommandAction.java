/*
 * Command hook whose register step creates a workspace panel keyed by the chord-starter string
 * with no holder; updateMenuText does nothing.
 */
package com.mitetec;

public final class CommandAction extends DefaultFlagBase {

	public CommandAction()
	{

	}

	public final void register(WorkspaceController workspace, MenuManager actionContext, String command, String chordStarter, Object keyPressListener) throws Exception {
		workspace.createPanel(chordStarter, (LazyElementHolder) null);

	}

	public final void updateMenuText(WorkspaceController workspace, MenuManager actionContext, String command, Object keyPressListener) throws Exception {

	}

}
