/*
 * Holds a Swing component and an optional attribute map, and releases both on demand. release
 * disposes the component through Disposer, drops the reference and clears the map. dispose and
 * finalize both call release, so a second call passes a null component to disposeAll.
 */
package com.mitetec;

import java.util.Map;

import javax.swing.JComponent;

public final class ComponentHolder implements Lifecycle
{
    public JComponent component;
    public Map attributes;
    
    public ComponentHolder(final JComponent component) {
        this.component = null;
        this.attributes = null;
        this.component = component;
    }
    
    public ComponentHolder(final JComponent component, final Map attributes) {
        this(component);
        this.attributes = attributes;
    }
    
    public final JComponent getComponent() {
        return this.component;
    }
    
    public final Map getAttributes() {
        return this.attributes;
    }
    
    public final void release() {
        Disposer.disposeAll(this.component);
        this.component = null;
        if (this.attributes != null) {
            this.attributes.clear();
        }
    }
    
    public final void dispose() {
        this.release();
    }
    
    public final void finalize() throws Throwable {
        this.release();
        super.finalize();
    }
}
