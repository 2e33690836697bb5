/*
 * Callback that receives a file panel with entries, and changed index arrays.
 */
package com.mitetec;

public interface SelectionListener {
   void apply(FileManagerPanel panel, FileEntry2[] entries);

   void onIndicesChanged(int[] indices);
}
