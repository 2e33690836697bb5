/*
 * Abstract base for one setting editor: subclasses supply value access, an editor and the panel,
 * and this class caches the panel and holds an enabled flag. getComponent calls createPanel only
 * on first use and returns the cached panel on later calls. The flag starts true.
 */
package com.mitetec;

import java.awt.Component;

public abstract class SettingHandler
{

    public SettingHandler()
    {
        enabled = true;
        component = null;
    }

    public abstract void setValue(Object obj);

    public abstract Object getValue();

    public abstract Component createPanel();

    public final Component getComponent()
    {
        // If createPanel returns null, nothing is cached, and the next call builds the panel
        // again.
        if(component == null)
            component = createPanel();
        return component;
    }

    public abstract Component getEditor();

    public final boolean isEnabled()
    {
        return enabled;
    }

    public final void setEnabled(boolean flag)
    {
        enabled = flag;
    }

    private boolean enabled;
    private Component component;
}
