package com.mitetec;

/**
 * Internal clipboard > Delete: deletes the files collected in the internal
 * clipboard (after the usual confirmation).
 */
public final class ClipboardDeleteAction extends DefaultFlagBase {

	public final void register(final WorkspaceController workspace, final MenuManager manager, final String menuName, final String commandName, final Object target) throws Exception {
		final ItemSelection[] entries = ContextMenuBuilder.getCommandRegistry().getEntries();
		if (entries.length > 0) {
			new DeleteFilesAction().deleteSelected(workspace, entries, null, true);
		}
	}

	public final void updateMenuText(final WorkspaceController workspace, final MenuManager manager, final String menuName, final Object target) throws Exception {
	}
}
