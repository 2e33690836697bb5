package com.mitetec;

import java.awt.Component;

/**
 * Interface for objects that provide a GUI component.
 */
public interface ComponentSource
{
    /**
     * Returns the AWT component this object provides for display.
     */
    Component getComponent();
}
