/*
 * Describes the menu tagged "BackupRestore" with item name key "menu.restore.backup"; every getter
 * returns a constant string or null. Its contents come from init, which builds each child entry as
 * an anonymous TaggedItemList subclass and passes it to add; here the only entry is a separator.
 * The constructor stores nothing, so init is the sole source of the entries shown here.
 */
package com.mitetec;

/**
 * The "BackupRestore" menu.
 */
public final class  BackupRestoreMenu
       extends TaggedItemList
{
    public BackupRestoreMenu (MenuItemList owner)
    {
    }
    
    public final String getItemName ()
    {
        return ("menu.restore.backup");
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
        return ("BackupRestore");
    }
    
    /**
     * Returns the fixed string "true", as getTitle does for every menu and entry in these menus.
     */
    public final String getTitle ()
    {
        return "true";
    }
    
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
     * Each call builds a new separator object and hands it to add; the entry exists only after
     * init has run.
     */
    public final void init ()
    {
        {
            // Separator shape: tag "Separator" with null item name, key and path, the same form
            // the other menus use between groups.
            TaggedItemList descriptor = new TaggedItemList () 
            {
                public final String getItemName ()
                {
                    return null;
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
                    return ("Separator");
                }

                public final String getTitle ()
                {
                    return "true";
                }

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

                public final void init ()
                {
                }
            };
            // Placed after the anonymous class body, so add here acts on this BackupRestoreMenu,
            // not on the descriptor.
            BackupRestoreMenu.this.add (descriptor);
        }
    }
}
