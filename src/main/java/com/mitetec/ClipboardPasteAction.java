package com.mitetec;

/**
 * Internal clipboard > Paste: copies the files collected in the internal
 * clipboard into the current folder of the active file panel.
 */
public final class ClipboardPasteAction extends DefaultFlagBase {

	public final void register(final WorkspaceController workspace, final MenuManager manager, final String menuName, final String commandName, final Object target) throws Exception {
		if (!(workspace.getActivePanel() instanceof FileManagerPanel)) {
			return;
		}
		final FileManagerPanel panel = (FileManagerPanel) workspace.getActivePanel();
		final ItemSelection[] entries = ContextMenuBuilder.getCommandRegistry().getEntries();
		if (entries.length > 0) {
			ChainUtils.runChain(workspace, entries, panel, new GlobFilter("*", TextUtils.ensureEndsWithString(panel.fileSystem.getCurrentPath(), panel.fileSystem.getSeparator())), panel.fileSystem.getCurrentDirectory());
		}
	}

	public final void updateMenuText(final WorkspaceController workspace, final MenuManager manager, final String menuName, final Object target) throws Exception {
	}
}
