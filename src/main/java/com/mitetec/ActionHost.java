package com.mitetec;

/**
 * An object that runs the menu and keyboard actions (implemented by
 * WorkspaceController).
 */
public interface ActionHost {
}
