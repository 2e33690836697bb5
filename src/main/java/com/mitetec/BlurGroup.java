/*
 * Describes the blur section of the filter menu as a tagged list whose getters all return constant
 * strings. The group answers for itself, and init fills it with three child entries, each an
 * anonymous TaggedItemList carrying its own key, tag, path and author. Nothing here changes after
 * init, so what a caller reads depends only on which object it asks.
 */
package com.mitetec;

public final class BlurGroup
  extends TaggedItemList
{
  public FilterMenu menu;

  public BlurGroup(FilterMenu menu)
  {
  }

  /**
   * The group key sits under picture.filter.group., while each child key below sits directly under
   * picture.filter.
   */
  public final String getItemName()
  {
    return "picture.filter.group.blur";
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
    return "BlurGroup";
  }

  /**
   * Returns the text "true" rather than a boolean, so callers compare or parse a String.
   */
  public final String getTitle()
  {
    return Boolean.toString(true);
  }

  /**
   * Null for the group, while every child returns "FilterMenu", so the two levels differ on this
   * value.
   */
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

  /**
   * Null here but the empty string in each child, so a null check and an isEmpty check sort the
   * two levels differently.
   */
  public final String getSource()
  {
    return null;
  }

  public final String getLabel()
  {
    return null;
  }

  /**
   * Adds smooth, gaussian and blur in that source order; each call builds fresh anonymous
   * instances, so a second init call would hand add another three.
   */
  public final void init()
  {
    add(new TaggedItemList(){
        public BlurGroup owner;

        public final String getItemName()
        {
          return "picture.filter.smooth";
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
          return "Smooth";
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

        // The author string repeats the tag value, as it does in the other two children.
        public final String getAuthor()
        {
          return "Smooth";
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

        // Adds nothing, so this entry has no children of its own.
        public final void init()
        {
        }
      });
    add(new TaggedItemList(){
        public BlurGroup owner;

        public final String getItemName()
        {
          return "picture.filter.gaussian";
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
          return "Gaussian";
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
          return "Gaussian";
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
    // Its tag "Blur" equals the last key segment, unlike the group tag "BlurGroup", so tag lookups
    // must use the exact string.
    add(new TaggedItemList(){
        public BlurGroup owner;

        public final String getItemName()
        {
          return "picture.filter.blur";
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
          return "Blur";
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
          return "Blur";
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
  }
}
