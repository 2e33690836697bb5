/*
 * Contract for attaching, detaching, binding by class and key, and refreshing Swing components.
 */
package com.mitetec;

import javax.swing.JComponent;

public interface ComponentBinder {
    void attach(JComponent c);
    void detach(JComponent c);
    void bind(JComponent component, Class c, String key);
    void refresh(JComponent component);
}
