/*
 * Describes the miscellaneous section of the filter menu as a tagged list of constant strings. The
 * group reports its own key and tag, and init appends eight leaf entries, each an anonymous
 * TaggedItemList. In this group several tags carry a Filter suffix that the matching author string
 * lacks, so tag and author cannot be assumed equal here.
 */
package com.mitetec;

public final class OthersGroup
  extends TaggedItemList
{
  public FilterMenu menu;

  public OthersGroup(FilterMenu menu)
  {
  }

  /**
   * Group key under picture.filter.group.; child keys sit directly under picture.filter.
   */
  public final String getItemName()
  {
    return "picture.filter.group.others";
  }

  public final String getDescription()
  {
    return null;
  }

  public final String getKey()
  {
    return null;
  }

  /**
   * Tag "Others" has no Group suffix, so lookups must use this exact text.
   */
  public final String getTag()
  {
    return "Others";
  }

  public final String getTitle()
  {
    // Returns the string "true", not a boolean.
    return Boolean.toString(true);
  }

  public final String getPath()
  {
    // Null at group level; each child returns "FilterMenu".
    return null;
  }

  public final String getCategory()
  {
    return null;
  }

  public final String getAuthor()
  {
    return null;
  }

  public final String getVersion()
  {
    return null;
  }

  public final String getSource()
  {
    // Null here, while each child returns the empty string, so null and empty checks give
    // different results between levels.
    return null;
  }

  public final String getLabel()
  {
    return null;
  }

  /**
   * Adds eight children in this source order: glass, hazypixelate, mosaic, ripple, waggle, zigzac,
   * blinds, color_balance. Each block is a full anonymous subclass with its own copies of every
   * getter, so a change to a shared value such as the path must be made in all eight, and a second
   * init call would build eight more objects.
   */
  public final void init()
  {
    // Glass entry; key segment, tag and author name the same filter, with tag and author
    // identical.
    add(new TaggedItemList(){
        public OthersGroup owner;

        public final String getItemName()
        {
          return "picture.filter.glass";
        }

        public final String getDescription()
        {
          return null;
        }

        public final String getKey()
        {
          return null;
        }

        public final String getTag()
        {
          return "Glass";
        }

        public final String getTitle()
        {
          return Boolean.toString(true);
        }

        public final String getPath()
        {
          // Every child of this group returns "FilterMenu" here.
          return "FilterMenu";
        }

        public final String getCategory()
        {
          return null;
        }

        public final String getAuthor()
        {
          return "Glass";
        }

        public final String getVersion()
        {
          return null;
        }

        public final String getSource()
        {
          // Empty string, not the group's null.
          return "";
        }

        public final String getLabel()
        {
          return null;
        }

        // Adds nothing, leaving this entry without children.
        public final void init()
        {
        }
      });
    // Hazy pixelate entry; the key is all lowercase with no separator, while tag and author use
    // "HazyPixelate".
    add(new TaggedItemList(){
        public OthersGroup owner;

        public final String getItemName()
        {
          return "picture.filter.hazypixelate";
        }

        public final String getDescription()
        {
          return null;
        }

        public final String getKey()
        {
          return null;
        }

        public final String getTag()
        {
          return "HazyPixelate";
        }

        public final String getTitle()
        {
          return Boolean.toString(true);
        }

        public final String getPath()
        {
          return "FilterMenu";
        }

        public final String getCategory()
        {
          return null;
        }

        public final String getAuthor()
        {
          // Author repeats the tag value exactly.
          return "HazyPixelate";
        }

        public final String getVersion()
        {
          return null;
        }

        public final String getSource()
        {
          return "";
        }

        public final String getLabel()
        {
          return null;
        }

        public final void init()
        {
        }
      });
    // Mosaic entry; tag and author match.
    add(new TaggedItemList(){
        public OthersGroup owner;

        public final String getItemName()
        {
          return "picture.filter.mosaic";
        }

        public final String getDescription()
        {
          return null;
        }

        public final String getKey()
        {
          return null;
        }

        public final String getTag()
        {
          return "Mosaic";
        }

        public final String getTitle()
        {
          return Boolean.toString(true);
        }

        public final String getPath()
        {
          return "FilterMenu";
        }

        public final String getCategory()
        {
          return null;
        }

        public final String getAuthor()
        {
          return "Mosaic";
        }

        public final String getVersion()
        {
          return null;
        }

        public final String getSource()
        {
          return "";
        }

        public final String getLabel()
        {
          return null;
        }

        public final void init()
        {
        }
      });
    // Ripple entry, the fourth added; tag and author match.
    add(new TaggedItemList(){
        public OthersGroup owner;

        public final String getItemName()
        {
          return "picture.filter.ripple";
        }

        public final String getDescription()
        {
          return null;
        }

        public final String getKey()
        {
          return null;
        }

        public final String getTag()
        {
          return "Ripple";
        }

        public final String getTitle()
        {
          return Boolean.toString(true);
        }

        public final String getPath()
        {
          return "FilterMenu";
        }

        public final String getCategory()
        {
          return null;
        }

        public final String getAuthor()
        {
          return "Ripple";
        }

        public final String getVersion()
        {
          return null;
        }

        public final String getSource()
        {
          return "";
        }

        public final String getLabel()
        {
          return null;
        }

        public final void init()
        {
        }
      });
    // Waggle entry, first of three whose tag ends in "Filter".
    add(new TaggedItemList(){
        public OthersGroup owner;

        public final String getItemName()
        {
          return "picture.filter.waggle";
        }

        public final String getDescription()
        {
          return null;
        }

        public final String getKey()
        {
          return null;
        }

        public final String getTag()
        {
          // Tag "WaggleFilter" differs from the author "Waggle" below, so the two cannot be
          // swapped in lookups.
          return "WaggleFilter";
        }

        public final String getTitle()
        {
          return Boolean.toString(true);
        }

        public final String getPath()
        {
          return "FilterMenu";
        }

        public final String getCategory()
        {
          return null;
        }

        public final String getAuthor()
        {
          return "Waggle";
        }

        public final String getVersion()
        {
          return null;
        }

        public final String getSource()
        {
          return "";
        }

        public final String getLabel()
        {
          return null;
        }

        public final void init()
        {
        }
      });
    // ZigZac entry; tag "ZigZacFilter" again carries the suffix that author "ZigZac" lacks.
    add(new TaggedItemList(){
        public OthersGroup owner;

        public final String getItemName()
        {
          return "picture.filter.zigzac";
        }

        public final String getDescription()
        {
          return null;
        }

        public final String getKey()
        {
          return null;
        }

        public final String getTag()
        {
          return "ZigZacFilter";
        }

        public final String getTitle()
        {
          return Boolean.toString(true);
        }

        public final String getPath()
        {
          return "FilterMenu";
        }

        public final String getCategory()
        {
          return null;
        }

        public final String getAuthor()
        {
          return "ZigZac";
        }

        public final String getVersion()
        {
          return null;
        }

        public final String getSource()
        {
          return "";
        }

        public final String getLabel()
        {
          return null;
        }

        public final void init()
        {
        }
      });
    // Blinds entry, the third and last with a Filter-suffixed tag; its author is "Blinds".
    add(new TaggedItemList(){
        public OthersGroup owner;

        public final String getItemName()
        {
          return "picture.filter.blinds";
        }

        public final String getDescription()
        {
          return null;
        }

        public final String getKey()
        {
          return null;
        }

        public final String getTag()
        {
          return "BlindsFilter";
        }

        public final String getTitle()
        {
          return Boolean.toString(true);
        }

        public final String getPath()
        {
          return "FilterMenu";
        }

        public final String getCategory()
        {
          return null;
        }

        public final String getAuthor()
        {
          return "Blinds";
        }

        public final String getVersion()
        {
          return null;
        }

        public final String getSource()
        {
          return "";
        }

        public final String getLabel()
        {
          return null;
        }

        public final void init()
        {
        }
      });
    // Color balance entry; the key segment uses an underscore, color_balance, while tag and author
    // use "ColorBalance".
    add(new TaggedItemList(){
        public OthersGroup owner;

        public final String getItemName()
        {
          return "picture.filter.color_balance";
        }

        public final String getDescription()
        {
          return null;
        }

        public final String getKey()
        {
          return null;
        }

        public final String getTag()
        {
          return "ColorBalance";
        }

        public final String getTitle()
        {
          return Boolean.toString(true);
        }

        public final String getPath()
        {
          return "FilterMenu";
        }

        public final String getCategory()
        {
          return null;
        }

        public final String getAuthor()
        {
          return "ColorBalance";
        }

        public final String getVersion()
        {
          return null;
        }

        public final String getSource()
        {
          // Empty string, matching every sibling.
          return "";
        }

        public final String getLabel()
        {
          return null;
        }

        // No sub-entries are added under the last child.
        public final void init()
        {
        }
      });
  }
}
