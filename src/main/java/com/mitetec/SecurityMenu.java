/*
 * Describes the menu tagged "Security" with item name key "menu.security", and in init fills it
 * with nine entries built as anonymous TaggedItemList subclasses whose getters return constants.
 * Six are actions, CreateSFV, CreateMD5, CreateSHA, CreateCRC32, CreateCRC16 and Checksum, each
 * returning its tag as its path and an empty string from getSource. Three are separators with null
 * name, key and path, splitting the actions into four groups: CreateSFV; CreateMD5 and CreateSHA;
 * the two CRC entries; Checksum. The order of the add calls in init sets the order of entries.
 */
package com.mitetec;

/**
 * The "Security" menu.
 */
public final class  SecurityMenu
       extends TaggedItemList
{
    public SecurityMenu (MenuItemList owner)
    {
    }
    
    /**
     * Key "menu.security" is what the menu itself supplies; each entry supplies its own key.
     */
    public final String getItemName ()
    {
        return ("menu.security");
    }
    
    public final String getDescription ()
    {
        return null;
    }
    
    public final String getKey ()
    {
        return null;
    }
    
    /**
     * Tag "Security" names the menu; the entries use other tags, with "Separator" repeated three
     * times.
     */
    public final String getTag ()
    {
        return ("Security");
    }
    
    public final String getTitle ()
    {
        return "true";
    }
    
    /**
     * Null path: the menu as a whole names no action, unlike its six action entries.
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
    
    /**
     * The menu returns null here, while its action entries return an empty string.
     */
    public final String getSource ()
    {
        return null;
    }
    
    public final String getLabel ()
    {
        return null;
    }
    
    /**
     * Every entry sits in its own block so the local name descriptor can be declared again for
     * each of the nine; the blocks share no state.
     */
    public final void init ()
    {
        {
            // First action, CreateSFV, which stands alone in the first group before a separator.
            TaggedItemList descriptor = new TaggedItemList () 
            {
                public final String getItemName ()
                {
                    // Key "menu.create.sfv.value" follows the pattern menu.create.<kind>.value
                    // used by five of the six actions; only Checksum departs from it.
                    return ("menu.create.sfv.value");
                }

                public final String getDescription ()
                {
                    return null;
                }

                // getKey returns null for every entry in this menu and for the menu itself.
                public final String getKey ()
                {
                    return null;
                }

                public final String getTag ()
                {
                    return ("CreateSFV");
                }

                // Fixed string "true", the value getTitle returns for each entry, separator or
                // action.
                public final String getTitle ()
                {
                    return "true";
                }

                public final String getPath ()
                {
                    // Path equals the tag "CreateSFV", the same rule every action entry in this
                    // menu follows.
                    return ("CreateSFV");
                }

                public final String getCategory ()
                {
                    return null;
                }

                public final String getAuthor ()
                {
                    return null;
                }

                // getVersion returns null for all nine entries here, whereas most Selection menu
                // actions return key text from this getter.
                public final String getVersion ()
                {
                    return null;
                }

                // Empty string rather than null, as for every action entry here; separators return
                // null.
                public final String getSource ()
                {
                    return "";
                }

                public final String getLabel ()
                {
                    return null;
                }

                public final void init ()
                {
                }
            };
            // First add call in init; CreateSFV is handed to the menu before any other entry.
            SecurityMenu.this.add (descriptor);
        }
        
        {
            // First separator, between CreateSFV and the CreateMD5 and CreateSHA pair.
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

                // The tag "Separator" together with null item name, key, path and source marks
                // this entry as a divider rather than an action.
                public final String getTag ()
                {
                    return ("Separator");
                }

                // Separators return "true" from getTitle as well, so this getter does not tell
                // them from actions.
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
            SecurityMenu.this.add (descriptor);
        }
        
        {
            // CreateMD5 opens the second group, shared with CreateSHA.
            TaggedItemList descriptor = new TaggedItemList () 
            {
                public final String getItemName ()
                {
                    return ("menu.create.md5.value");
                }

                public final String getDescription ()
                {
                    return null;
                }

                public final String getKey ()
                {
                    return null;
                }

                // Tags in this menu use the Create prefix plus the upper-case kind, here MD5,
                // while the item name keys use lower case, here md5.
                public final String getTag ()
                {
                    return ("CreateMD5");
                }

                public final String getTitle ()
                {
                    return "true";
                }

                public final String getPath ()
                {
                    return ("CreateMD5");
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
                    return "";
                }

                public final String getLabel ()
                {
                    return null;
                }

                public final void init ()
                {
                }
            };
            // Added third, after the first separator.
            SecurityMenu.this.add (descriptor);
        }
        
        {
            // CreateSHA, the second member of the MD5 group, with no separator between the two.
            TaggedItemList descriptor = new TaggedItemList () 
            {
                public final String getItemName ()
                {
                    return ("menu.create.sha.value");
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
                    return ("CreateSHA");
                }

                public final String getTitle ()
                {
                    return "true";
                }

                // Path "CreateSHA" repeats the tag, so tag and path stay equal across all six
                // actions.
                public final String getPath ()
                {
                    return ("CreateSHA");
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
                    return "";
                }

                public final String getLabel ()
                {
                    return null;
                }

                public final void init ()
                {
                }
            };
            // Fourth add call; the next block closes this group with a separator.
            SecurityMenu.this.add (descriptor);
        }
        
        {
            // Second separator, between CreateSHA and CreateCRC32.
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
            // Fifth add call, placing the second separator.
            SecurityMenu.this.add (descriptor);
        }
        
        {
            // CreateCRC32 starts the third group, which it shares with CreateCRC16.
            TaggedItemList descriptor = new TaggedItemList () 
            {
                public final String getItemName ()
                {
                    return ("menu.create.crc32.value");
                }

                public final String getDescription ()
                {
                    return null;
                }

                public final String getKey ()
                {
                    return null;
                }

                // Tag "CreateCRC32" and the path match exactly, digits included.
                public final String getTag ()
                {
                    return ("CreateCRC32");
                }

                public final String getTitle ()
                {
                    return "true";
                }

                public final String getPath ()
                {
                    return ("CreateCRC32");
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

                // Empty string again, consistent with CreateCRC32 being an action rather than a
                // separator.
                public final String getSource ()
                {
                    return "";
                }

                public final String getLabel ()
                {
                    return null;
                }

                public final void init ()
                {
                }
            };
            // Sixth add call, directly followed by CreateCRC16.
            SecurityMenu.this.add (descriptor);
        }
        
        {
            // CreateCRC16 follows CreateCRC32 with no separator, so the two CRC entries stay in
            // one group.
            TaggedItemList descriptor = new TaggedItemList () 
            {
                public final String getItemName ()
                {
                    return ("menu.create.crc16.value");
                }

                public final String getDescription ()
                {
                    return null;
                }

                public final String getKey ()
                {
                    return null;
                }

                // Tag and path "CreateCRC16" differ from the CRC32 entry's only in the trailing
                // digits.
                public final String getTag ()
                {
                    return ("CreateCRC16");
                }

                public final String getTitle ()
                {
                    return "true";
                }

                public final String getPath ()
                {
                    return ("CreateCRC16");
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
                    return "";
                }

                public final String getLabel ()
                {
                    return null;
                }

                public final void init ()
                {
                }
            };
            SecurityMenu.this.add (descriptor);
        }
        
        {
            // Third and last separator, isolating Checksum at the end.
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

                // Same tag as the two earlier separators; nothing else in the entry distinguishes
                // the three.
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
            // Eighth add call, just before Checksum.
            SecurityMenu.this.add (descriptor);
        }
        
        {
            // Checksum is the last entry and the only action in its group.
            TaggedItemList descriptor = new TaggedItemList () 
            {
                public final String getItemName ()
                {
                    // Key "menu.checksum" is the only action key here without the create prefix
                    // and value suffix.
                    return ("menu.checksum");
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
                    return ("Checksum");
                }

                public final String getTitle ()
                {
                    return "true";
                }

                // Path "Checksum" equals the tag, as for the other five actions.
                public final String getPath ()
                {
                    return ("Checksum");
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

                // Checksum returns an empty string here too, so all six actions agree on
                // getSource.
                public final String getSource ()
                {
                    return "";
                }

                public final String getLabel ()
                {
                    return null;
                }

                public final void init ()
                {
                }
            };
            // Ninth and final add call in init.
            SecurityMenu.this.add (descriptor);
        }
    }
}
