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

    public abstract Component createComponent();

    public final Component getComponent()
    {
        if(component == null)
            component = createComponent();
        return component;
    }

    public abstract Component getLabel();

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
