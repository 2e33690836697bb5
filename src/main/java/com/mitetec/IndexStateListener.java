/*
 * Callback asked to allocate a number of cells, optionally notifying the file system.
 */
package com.mitetec;

public interface IndexStateListener {
   public void allocateCells(int amount, boolean notifyFileSystem);

}
