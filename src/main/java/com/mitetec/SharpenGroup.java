/*
 * Describes the sharpen section of the filter menu as a tagged list of constant strings; init
 * appends two leaf entries, sharpen and unsharp, each an anonymous TaggedItemList. The group
 * returns null for path and source, while each child returns "FilterMenu" and the empty string.
 */
package com.mitetec;

public final class SharpenGroup
  extends TaggedItemList
{
  public FilterMenu menu;

  public SharpenGroup(FilterMenu menu)
  {
  }

  /**
   * Group key under picture.filter.group.; both children sit under picture.filter.
   */
  public final String getItemName()
  {
    return "picture.filter.group.sharpen";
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
   * Tag carries the Group suffix, like BlurGroup and unlike the colors, stylize and others groups.
   */
  public final String getTag()
  {
    return "SharpenGroup";
  }

  public final String getTitle()
  {
    // The string "true", not a boolean.
    return Boolean.toString(true);
  }

  public final String getPath()
  {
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
    return null;
  }

  public final String getLabel()
  {
    return null;
  }

  /**
   * Adds sharpen first, then unsharp; each call builds new anonymous instances, so repeating init
   * builds two more.
   */
  public final void init()
  {
    add(new TaggedItemList(){
        public SharpenGroup owner;

        public final String getItemName()
        {
          return "picture.filter.sharpen";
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
          return "Sharpen";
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

        // Author repeats the tag value.
        public final String getAuthor()
        {
          return "Sharpen";
        }

        public final String getVersion()
        {
          return null;
        }

        public final String getSource()
        {
          // Empty string rather than the group's null.
          return "";
        }

        public final String getLabel()
        {
          return null;
        }

        // Adds nothing below this entry.
        public final void init()
        {
        }
      });
    // Unsharp entry; key segment, tag and author differ only in case.
    add(new TaggedItemList(){
        public SharpenGroup owner;

        public final String getItemName()
        {
          return "picture.filter.unsharp";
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
          return "Unsharp";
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
          return "Unsharp";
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

        // Empty, so the unsharp entry has no children either.
        public final void init()
        {
        }
      });
  }
}
