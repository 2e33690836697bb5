package com.mitetec;

public final class PictureFilterSource extends AddToZipArchiveAction {

    public final ItemSelection[] getFilters(FileManagerPanel panel) {
        return ContextMenuBuilder.getCommandRegistry().getSelectedItems();
    }
}
