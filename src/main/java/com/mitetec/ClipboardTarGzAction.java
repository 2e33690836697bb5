package com.mitetec;

/**
 * Internal clipboard > Add to archive > tar.gz: packs the files collected in
 * the internal clipboard.
 */
public final class ClipboardTarGzAction extends AddToTarGzArchiveAction {

	public final ItemSelection[] createTasks(final FileManagerPanel panel) {
		return ContextMenuBuilder.getCommandRegistry().getEntries();
	}
}
