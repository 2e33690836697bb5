package com.mitetec;

import java.awt.Component;

/**
 * A page whose selected item can be gone to in a file panel: the component
 * that must have the focus, and the item.
 */
public interface MoveRequest {

	Component getComponent();

	FileEntry getItem();
}
