/*
 * Supplies the shared command registry's entries as tasks, whatever panel is passed.
 */
package com.mitetec;

public final class ContextItemProvider extends TarBz2Archiver {
    public final ItemSelection[] createTasks(FileManagerPanel panel) {
        return ContextMenuBuilder.getCommandRegistry().getEntries();
    }
}
