package com.mitetec;

/**
 * Cache entry.
 *
 */
public final class CacheEntry {
  /**
   * -1 in each field means the value has not been set.
   */
  public int width = -1;
  public int height = -1;
  public long fileSize = -1L;
  public long fileTime = -1L;
  public FileManagerPanel project = null;
  public FileEntry2 name = null;

  /**
   * Test if entry is equal to a cache entry.
   * @param entry Cache entry
   * @return Result
   */
  public final boolean matches(final CacheEntry entry) {
    // Both time and size must be equal and the size must be set. Two entries that are both unset
    // never match, even though their -1 values agree.
    return ((entry.fileTime == fileTime) && (entry.fileSize == fileSize)
    && (entry.fileSize != -1L));
  }

  /**
   * Get file time.
   * @return   File time
   */
  public final long getFileTime() {
    return fileTime;
  }

  /**
   * Get file size.
   * @return   File size
   */
  public final long getFileSize() {
    return fileSize;
  }

  /**
   * Set file time.
   * @param time File time
   */
  public final void setFileTime(final long time) {
    fileTime = time;
  }

  /**
   * Set file size.
   * @param size File size
   */
  public final void setFileSize(final long size) {
    fileSize = size;
  }

  /**
   * Get file node.
   * @return   File entry
   */
  public final FileEntry2 getNode() {
    return name;
  }

  /**
   * Set file node.
   * @param names File entry
   */
  public final void setNode(final FileEntry2 names) {
    name = names;
  }

  /**
   * Getter for project.
   * @return Value of project
   */
  public final FileManagerPanel getProject() {
    return project;
  }

  /**
   * Setter for project.
   *
   * @param project1
   *            Value to set for property project
   */
  public final void setProject(final FileManagerPanel project1) {
    project = project1;
  }

  /**
   * Get file name.
   * @return   File name
   */
  public final String getName() {
    // Needs both project and name set. A null project throws NullPointerException here and in
    // getPath().
    return project.fileSystem.getDisplayName(name);
  }

  /**
   * Get full path name.
   * @return   Path
   */
  public final String getPath() {
    // Same precondition as getName(): project must be non-null.
    return project.fileSystem.getPathString(name);
  }

  /**
   * Set size.
   * @param w Width
   * @param h Height
   */
  public final void setSize(final int w, final int h) {
    width = w;
    height = h;
  }

  /**
   * Get height.
   * @return   Height
   */
  public final int getHeight() {
    return height;
  }

  /**
   * Get width.
   * @return   Width
   */
  public final int getWidth() {
    return width;
  }
}
