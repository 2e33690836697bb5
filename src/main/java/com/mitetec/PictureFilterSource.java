/*
 * Supplies the entries of the shared command registry as its tasks, without using the given panel.
 */
package com.mitetec;

public final class PictureFilterSource extends AddToZipArchiveAction {

    public final ItemSelection[] createTasks(FileManagerPanel panel) {
        return ContextMenuBuilder.getCommandRegistry().getEntries();
    }
}
