package com.mitetec;

/**
 * The main workspace of the program: the two panel sides, their tabs and
 * the dialogs (implemented by WorkspaceController).
 */
public interface Workspace {
}
