/*
 * Mutable holder of the current file, its index and the count of files left, read as a progress
 * label while files are copied.
 */
package com.mitetec;

public final class CopyProgress implements LabeledIndex {
  public CopyProgress() {
  }

  public FileEntry2 file=null;
  public FileAccess fileSystem=null;
  public int index=1;
  public int total;

  public final void setFile(FileEntry2 entry) {
    file=entry;
  }

  /**
   * Lowers the remaining count by one for each processed file.
   */
  public final void countDown() {
    total--;
  }

  /**
   * E.g. display name "a.txt" with total 3 gives "a.txt (3) ", trailing space included.
   */
  public final String getLabel() {
    return fileSystem.getDisplayName(file)+" ("+total+")"+" ";
  }

  public final int getIndex() {
    return index;
  }

  public final void setIndex(int index1) {
    index=index1;
  }

  public final FileAccess getFileSystem() {
    return fileSystem;
  }

  public final void setTotal(int total1) {
    total=total1;
  }

  public final void setFileSystem(FileAccess fileSystem1) {
    fileSystem=fileSystem1;
  }

  public final int getTotal() {
    return total;
  }
}
