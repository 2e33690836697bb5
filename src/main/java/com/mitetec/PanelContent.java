package com.mitetec;

/**
 * Marks the content of a panel tab that shows files.
 */
public interface PanelContent {
}
