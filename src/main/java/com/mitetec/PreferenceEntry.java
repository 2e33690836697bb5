/*
 * Holds one preference: its key, category, group and display text, plus the ConfigurableComponent
 * that supplies its controls. The constructor resolves the display text from the message bundle,
 * and releaseResources drops the component reference.
 */
package com.mitetec;

import java.awt.Component;

public final class PreferenceEntry implements ComponentProvider, Lifecycle
{

    private String description;
    private String category = null;
    public String displayText = "";
    public String key = null;
    public String group = null;
    public ConfigurableComponent componentSource = null;

    public PreferenceEntry( final String key, final String category, final String group, final String desc, final ConfigurableComponent panel )
    {
        super();
        this.key = key;
        this.componentSource = panel;
        this.category = category;
        this.group = group;

        if( desc != null )
        {
            try
            {
                // Looks up "preference." plus desc first, falling back to desc itself if that
                // lookup throws. A null desc leaves the text empty.
                this.displayText = Messages2.getString( "preference." + desc );
            }
            catch( final Exception e )
            {
                this.displayText = Messages2.getString( desc );
            }
        }
    }

    public final Component findComponent( final String name )
    {
        // Must not be called after releaseResources, which nulls componentSource.
        return this.componentSource.getComponent( name );
    }

    public final String getLabel()
    {
        return this.key;
    }

    public final String toString()
    {
        return this.displayText;
    }

    public final String getGroup()
    {
        return this.group;
    }

    /**
     * Ignores its argument; the key is set only by the constructor.
     */
    public final void setKey( final String key2 )
    {
    }

    public final void setDescription( final String string )
    {
        this.displayText = string;
    }

    /**
     * Returns the category, not the key.
     */
    public final String getIdentifier()
    {
        return this.category;
    }

    public final ConfigurableComponent getSettings()
    {
        return this.componentSource;
    }

    public final String getDescription()
    {
        return this.displayText;
    }

    public final void releaseResources()
    {
        this.componentSource = null;
    }

    public final void dispose()
    {
        this.releaseResources();
    }

    public final void finalize() throws Throwable
    {
        this.releaseResources();
        super.finalize();
    }
}
