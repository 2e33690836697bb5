/*
 * Pairs a ConfigurableComponent factory with a key, a label and display text, and builds the AWT
 * component lazily on first request, then caches it. getComponent and findComponent both return
 * that cached instance.
 */
package com.mitetec;

import java.awt.Component;

public final class ComponentEntry implements ComponentProvider {

    private ConfigurableComponent factory = null;

    private Component component = null;

    private String label = null;

    private String key = null;

    public String text = null;

    public ComponentEntry(String key, String label, ConfigurableComponent factory, String text) {
        this.key = key;
        this.label = label;
        this.factory = factory;
        this.text = text;
    }

    // Constructs the cached component
    private void buildComponent() {
        // The factory always gets null as its argument.
        this.component = this.factory.getComponent(null);
    }

    public final Component getComponent() {
        // The component is built at most once while the result is non-null; if the factory returns
        // null, every call asks the factory again.
        if (this.component == null) {
            this.buildComponent();
        }
        return this.component;
    }

    public final Component findComponent(String name) {
        return this.getComponent();
    }

    /**
     * Returns the display text that setDescription replaces, not the label.
     */
    public final String toString() {
        return this.text;
    }


    public final ConfigurableComponent getSettings() {
        return this.factory;
    }

    /**
     * Writes label, not key, so getLabel and getDescription change while getIdentifier keeps the
     * constructor's key.
     */
    public final void setKey(String label) {
        this.label = label;
    }

    public final String getDescription() {
        return this.label;
    }

    public final void setDescription(String text) {
        this.text = text;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getIdentifier() {
        return this.key;
    }

}
