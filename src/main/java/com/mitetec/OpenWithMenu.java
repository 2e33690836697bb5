/*
 * Describes the menu tagged "OpenWith" with item name key "menu.open_with", whose getters all
 * return constants or null. init adds a single action entry, OpenConfiguration, built as an
 * anonymous TaggedItemList subclass, and no separator.
 */
package com.mitetec;

/**
 * The "OpenWith" menu.
 */
public final class  OpenWithMenu
       extends TaggedItemList
      
{
    public OpenWithMenu (MenuItemList owner)
    {
    }
    
    public final String getItemName ()
    {
        return ("menu.open_with");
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
        return ("OpenWith");
    }
    
    public final String getTitle ()
    {
        return "true";
    }
    
    /**
     * The menu has a null path, while its entry below returns one; only the entry carries a path.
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
     * The entry exists only after init calls add; this menu gets exactly one.
     */
    public final void init ()
    {
        {
            // Action entry whose tag and path are both "OpenConfiguration" while its item name key
            // is "menu.configuration".
            TaggedItemList descriptor = new TaggedItemList () 
            {
                public final String getItemName ()
                {
                    return ("menu.configuration");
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
                    return ("OpenConfiguration");
                }

                public final String getTitle ()
                {
                    return "true";
                }

                public final String getPath ()
                {
                    return ("OpenConfiguration");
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

                // Returns null, like the Tools entries, whereas the Security and Selection action
                // entries return an empty string here.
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
            // add runs on the OpenWithMenu instance, outside the anonymous class body.
            OpenWithMenu.this.add (descriptor);
        }
    }
}
