/*
 * Describes the menu tagged "Tools" with item name key "menu.tools", whose getters return
 * constants or null. init adds two action entries in order, PathToClipboard and then
 * CommandPrompt, each an anonymous TaggedItemList subclass whose tag and path are the same string.
 * No separator sits between them, and both return null from getSource and getVersion.
 */
package com.mitetec;

/**
 * The "Tools" menu.
 */
public final class  ToolsMenu
       extends TaggedItemList
{
    public ToolsMenu (MenuItemList owner)
    {
    }
    
    public final String getItemName ()
    {
        return ("menu.tools");
    }
    
    public final String getDescription ()
    {
        return null;
    }
    
    /**
     * getKey is null for the menu and both of its entries.
     */
    public final String getKey ()
    {
        return null;
    }
    
    public final String getTag ()
    {
        return ("Tools");
    }
    
    public final String getTitle ()
    {
        return "true";
    }
    
    /**
     * Null path for the menu; only its two entries return one.
     */
    public final String getPath ()
    {
        return null;
    }
    
    public final String getCategory ()
    {
        return null;
    }
    
    public final String getAuthor ()
    {
        return null;
    }
    
    public final String getVersion ()
    {
        return null;
    }
    
    public final String getSource ()
    {
        return null;
    }
    
    public final String getLabel ()
    {
        return null;
    }

    /**
     * Two blocks, one per entry, each declaring its own descriptor local; the add calls run in the
     * order written.
     */
    public final void init ()
    {
        {
            // PathToClipboard, the first entry, with item name key
            // "menu.path.to.system.clipboard".
            TaggedItemList descriptor = new TaggedItemList () 
            {
                public final String getItemName ()
                {
                    return ("menu.path.to.system.clipboard");
                }

                public final String getDescription ()
                {
                    return null;
                }

                public final String getKey ()
                {
                    return null;
                }

                public final String getTag ()
                {
                    return ("PathToClipboard");
                }

                public final String getTitle ()
                {
                    return "true";
                }

                // Path equals the tag "PathToClipboard", with no "filepanel." prefix of the kind
                // the Selection menu's paths carry.
                public final String getPath ()
                {
                    return ("PathToClipboard");
                }

                public final String getCategory ()
                {
                    return null;
                }

                public final String getAuthor ()
                {
                    return null;
                }

                // No key text: getVersion returns null, unlike most Selection menu actions.
                public final String getVersion ()
                {
                    return null;
                }

                // Null here, like the OpenWith entry, whereas Security and Selection actions
                // return an empty string.
                public final String getSource ()
                {
                    return null;
                }

                public final String getLabel ()
                {
                    return null;
                }

                public final void init ()
                {
                }
            };
            // First add call, so PathToClipboard is handed over before CommandPrompt.
            ToolsMenu.this.add (descriptor);
        }
        
        {
            // CommandPrompt, second and last entry, directly after PathToClipboard with no
            // separator.
            TaggedItemList descriptor = new TaggedItemList () 
            {
                public final String getItemName ()
                {
                    // Key "menu.command.prompt" for the item name; tag and path are both
                    // "CommandPrompt".
                    return ("menu.command.prompt");
                }

                public final String getDescription ()
                {
                    return null;
                }

                public final String getKey ()
                {
                    return null;
                }

                public final String getTag ()
                {
                    return ("CommandPrompt");
                }

                public final String getTitle ()
                {
                    return "true";
                }

                public final String getPath ()
                {
                    return ("CommandPrompt");
                }

                public final String getCategory ()
                {
                    return null;
                }

                public final String getAuthor ()
                {
                    return null;
                }

                public final String getVersion ()
                {
                    return null;
                }

                // Also null, so both entries in this menu agree on getSource.
                public final String getSource ()
                {
                    return null;
                }

                public final String getLabel ()
                {
                    return null;
                }

                public final void init ()
                {
                }
            };
            // Second and final add call.
            ToolsMenu.this.add (descriptor);
        }
    }
}
