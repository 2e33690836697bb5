/*
 * Pairs a folder config key with its display text. Text that TextUtils.isBlank accepts is stored
 * as "".
 */
package com.mitetec;

public final class VirtualFolderEntry
{
    public final String key;
    public final String text;
    public VirtualFolderMenu owner;
    
    public VirtualFolderEntry(final VirtualFolderMenu owner, final String key, final String text) {
        this.key = key;
        this.text = (TextUtils.isBlank(text) ? "" : text);
    }
    
    public final String getText() {
        return this.text;
    }
    
    public final String getKey() {
        return this.key;
    }
    
    public static final String textOf(final VirtualFolderEntry virtualFolderEntry) {
        return virtualFolderEntry.text;
    }
}
