/*
 * Describes the menu tagged "Selection" whose item name key is "text.selection", and in init adds
 * sixteen entries built as anonymous TaggedItemList subclasses. Eleven are actions whose path is
 * "filepanel." followed by the tag and whose getSource returns an empty string; five are
 * separators with tag "Separator" and null name, key and path. Ten actions return key text from
 * getVersion, written as an optional modifier, an optional "pressed", then a key name;
 * DeselectedDirectories returns null there. The separators cut the actions into six groups, two
 * per group except the last, which holds only DeselectedDirectories.
 */
package com.mitetec;

/**
 * The "Selection" menu.
 */
public final class  SelectionMenu
       extends TaggedItemList
{
    public SelectionMenu (MenuItemList owner)
    {
    }
    
    /**
     * Same key the first entry, Select, returns, so the menu and that entry share one item name.
     */
    public final String getItemName ()
    {
        return ("text.selection");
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
     * Tag "Selection" belongs to the menu; the first entry's tag is the shorter "Select".
     */
    public final String getTag ()
    {
        return ("Selection");
    }
    
    public final String getTitle ()
    {
        return "true";
    }
    
    /**
     * Null path, unlike every action entry, whose path carries the "filepanel." prefix.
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
     * Menu-level getSource is null, while each action entry below returns an empty string.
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
     * Sixteen blocks, each with its own descriptor local; the add calls run in the order written,
     * so reordering blocks reorders the calls.
     */
    public final void init ()
    {
        {
            // Select, first of the first group, paired with InvertSelected.
            TaggedItemList descriptor = new TaggedItemList () 
            {
                public final String getItemName ()
                {
                    // Duplicate of the menu's key; changing one does not change the other, since
                    // each getter returns its own literal.
                    return ("text.selection");
                }

                public final String getDescription ()
                {
                    return null;
                }

                // getKey returns null for the menu and all sixteen entries, while ten of the
                // actions return key text from getVersion.
                public final String getKey ()
                {
                    return null;
                }

                public final String getTag ()
                {
                    // Tag "Select" is the suffix of the path below.
                    return ("Select");
                }

                public final String getTitle ()
                {
                    // Returns the fixed string "true", the same for the menu, every action and
                    // every separator.
                    return "true";
                }

                public final String getPath ()
                {
                    // Path is written out as "filepanel." plus the tag, so "Select" becomes
                    // "filepanel.Select"; all eleven actions follow this.
                    return ("filepanel.Select");
                }

                // getCategory, getAuthor and getLabel return null for every entry in this menu.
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
                    // Key text "INSERT" has neither modifier nor "pressed", the shortest form in
                    // this menu.
                    return ("INSERT");
                }

                public final String getSource ()
                {
                    // Empty string for an action; the separators in this menu return null here.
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
            // First add call; Select is handed to the menu before any other entry.
            SelectionMenu.this.add (descriptor);
        }

        {
            // InvertSelected, second member of the first group.
            TaggedItemList descriptor = new TaggedItemList () 
            {
                public final String getItemName ()
                {
                    // Key "text.selection.invert" extends the menu key with ".invert".
                    return ("text.selection.invert");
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
                    return ("InvertSelected");
                }

                public final String getTitle ()
                {
                    return "true";
                }

                public final String getPath ()
                {
                    return ("filepanel.InvertSelected");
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
                    // Key text "pressed MULTIPLY" with no modifier; MULTIPLY appears in no other
                    // entry.
                    return ("pressed MULTIPLY");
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
            // Second add call; a separator follows, so Select and InvertSelected form the first
            // group.
            SelectionMenu.this.add (descriptor);
        }

        {
            // First separator, closing the Select and InvertSelected group.
            TaggedItemList descriptor = new TaggedItemList () 
            {
                public final String getItemName ()
                {
                    // Null item name, like every separator in these menus.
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
                    // This block matches the four later separator blocks; only its position among
                    // the add calls differs.
                    return ("Separator");
                }

                public final String getTitle ()
                {
                    return "true";
                }

                // Null path: separators name no action, so they carry no "filepanel." path.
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

                // Separators return null here, while every action in this menu returns an empty
                // string.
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
            // Third add call, after the two first-group actions.
            SelectionMenu.this.add (descriptor);
        }

        {
            // SelectAll opens the second group with DeselectAll.
            TaggedItemList descriptor = new TaggedItemList () 
            {
                public final String getItemName ()
                {
                    // Key "text.selection.all"; its counterpart below uses "text.unselection.all".
                    return ("text.selection.all");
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
                    return ("SelectAll");
                }

                public final String getTitle ()
                {
                    return "true";
                }

                public final String getPath ()
                {
                    return ("filepanel.SelectAll");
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
                    // "control A" is a letter key with the control modifier; control D and control
                    // F further down use the same form.
                    return ("control A");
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
            // Fourth add call; DeselectAll comes next within the same group.
            SelectionMenu.this.add (descriptor);
        }

        {
            // DeselectAll, the counterpart of SelectAll in the same group.
            TaggedItemList descriptor = new TaggedItemList () 
            {
                public final String getItemName ()
                {
                    // The key uses "unselection" while the tag uses "Deselect"; each is a separate
                    // literal.
                    return ("text.unselection.all");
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
                    return ("DeselectAll");
                }

                public final String getTitle ()
                {
                    return "true";
                }

                public final String getPath ()
                {
                    return ("filepanel.DeselectAll");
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
                    // "control pressed SUBTRACT": SUBTRACT also serves ByFilterUnSelect and
                    // ByFilterDeselectLikeSelected, and only the prefixes control, none and alt
                    // keep the three apart.
                    return ("control pressed SUBTRACT");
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
            // Fifth add call, closing the second group before its separator.
            SelectionMenu.this.add (descriptor);
        }

        {
            // Second separator, ending the SelectAll group.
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
            SelectionMenu.this.add (descriptor);
        }


        {
            // ByFilterSelect opens the third group, paired with ByFilterUnSelect.
            TaggedItemList descriptor = new TaggedItemList () 
            {
                public final String getItemName ()
                {
                    // Key "text.selection.by.filter", with "text.unselection.by.filter" as its
                    // counterpart.
                    return ("text.selection.by.filter");
                }

                public final String getDescription ()
                {
                    return null;
                }

                public final String getKey ()
                {
                    return null;
                }

                // Tag "ByFilterSelect"; with the prefix the path becomes
                // "filepanel.ByFilterSelect".
                public final String getTag ()
                {
                    return ("ByFilterSelect");
                }

                public final String getTitle ()
                {
                    return "true";
                }

                public final String getPath ()
                {
                    return ("filepanel.ByFilterSelect");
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
                    // "pressed ADD" with no modifier; "alt pressed ADD" further down reuses the
                    // key with alt added.
                    return ("pressed ADD");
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
            SelectionMenu.this.add (descriptor);
        }

        {
            // ByFilterUnSelect, counterpart of ByFilterSelect.
            TaggedItemList descriptor = new TaggedItemList () 
            {
                public final String getItemName ()
                {
                    return ("text.unselection.by.filter");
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
                    // Tag spelled "ByFilterUnSelect" with a capital S; the path below repeats that
                    // exact spelling after the prefix.
                    return ("ByFilterUnSelect");
                }

                public final String getTitle ()
                {
                    return "true";
                }

                public final String getPath ()
                {
                    return ("filepanel.ByFilterUnSelect");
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
                    // "pressed SUBTRACT" is the bare form; the same key with control is
                    // DeselectAll and with alt is ByFilterDeselectLikeSelected.
                    return ("pressed SUBTRACT");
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
            SelectionMenu.this.add (descriptor);
        }

        {
            // Third separator, ending the filter group.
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
            SelectionMenu.this.add (descriptor);
        }


        {
            // ByFilterSelectLikeSelected opens the fourth group.
            TaggedItemList descriptor = new TaggedItemList () 
            {
                public final String getItemName ()
                {
                    // Longest key in the menu; its partner's key differs only in "deselected"
                    // replacing "selected".
                    return ("text.selection.file.by.selected.file.extension");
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
                    return ("ByFilterSelectLikeSelected");
                }

                public final String getTitle ()
                {
                    return "true";
                }

                // Path "filepanel.ByFilterSelectLikeSelected" is prefix plus tag, the same rule as
                // the shorter filter entries.
                public final String getPath ()
                {
                    return ("filepanel.ByFilterSelectLikeSelected");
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
                    // "alt pressed ADD": the alt modifier is what separates this from
                    // ByFilterSelect's "pressed ADD".
                    return ("alt pressed ADD");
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
            SelectionMenu.this.add (descriptor);
        }

        {
            // ByFilterDeselectLikeSelected, partner of the entry above.
            TaggedItemList descriptor = new TaggedItemList () 
            {
                public final String getItemName ()
                {
                    return ("text.selection.file.by.deselected.file.extension");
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
                    // Tag uses "Deselect" where the filter pair above used "UnSelect"; the path
                    // repeats "ByFilterDeselectLikeSelected" as written.
                    return ("ByFilterDeselectLikeSelected");
                }

                public final String getTitle ()
                {
                    return "true";
                }

                public final String getPath ()
                {
                    return ("filepanel.ByFilterDeselectLikeSelected");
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
                    // "alt pressed SUBTRACT", mirroring the alt ADD binding above.
                    return ("alt pressed SUBTRACT");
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
            SelectionMenu.this.add (descriptor);
        }


        {
            // Fourth separator, ending the extension-based group.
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
            SelectionMenu.this.add (descriptor);
        }


        {
            // SelectAllDirectories opens the fifth group with SelectAllFiles.
            TaggedItemList descriptor = new TaggedItemList () 
            {
                public final String getItemName ()
                {
                    // Key "text.selection.all.directories"; the last entry uses
                    // "text.unselection.all.directories".
                    return ("text.selection.all.directories");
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
                    return ("SelectAllDirectories");
                }

                public final String getTitle ()
                {
                    return "true";
                }

                // Path "filepanel.SelectAllDirectories" shares its prefix with the other ten
                // action paths.
                public final String getPath ()
                {
                    return ("filepanel.SelectAllDirectories");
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
                    // "control D", one of three control-letter bindings together with control A
                    // and control F.
                    return ("control D");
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
            SelectionMenu.this.add (descriptor);
        }

        {
            // SelectAllFiles, second member of the directories and files group.
            TaggedItemList descriptor = new TaggedItemList () 
            {
                public final String getItemName ()
                {
                    return ("text.selection.all.files");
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
                    return ("SelectAllFiles");
                }

                public final String getTitle ()
                {
                    return "true";
                }

                public final String getPath ()
                {
                    return ("filepanel.SelectAllFiles");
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
                    // "control F" completes the control-letter set: A, D, F.
                    return ("control F");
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
            SelectionMenu.this.add (descriptor);
        }

        {
            // Fifth and last separator, leaving DeselectedDirectories in a group of its own.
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
            SelectionMenu.this.add (descriptor);
        }


        {
            // DeselectedDirectories, the only entry in the final group.
            TaggedItemList descriptor = new TaggedItemList () 
            {
                public final String getItemName ()
                {
                    return ("text.unselection.all.directories");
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
                    // Tag "DeselectedDirectories" as written, with "Deselected" rather than the
                    // "Deselect" form of DeselectAll.
                    return ("DeselectedDirectories");
                }

                public final String getTitle ()
                {
                    return "true";
                }

                // Path "filepanel.DeselectedDirectories" keeps the tag's spelling after the
                // prefix.
                public final String getPath ()
                {
                    return ("filepanel.DeselectedDirectories");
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
                    // Null: the only action in this menu without key text from getVersion.
                    return null;
                }

                public final String getSource ()
                {
                    // Empty string, matching the ten other actions, even though getVersion returns
                    // null.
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
            // Sixteenth and final add call.
            SelectionMenu.this.add (descriptor);
        }
    }
}
