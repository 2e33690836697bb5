/*
 * Describes the stylize section of the filter menu as a tagged list of constant strings; init
 * appends two leaf entries, emboss and edge, each an anonymous TaggedItemList. Path and source are
 * null on the group and set to "FilterMenu" and the empty string on each child.
 */
package com.mitetec;

public final class StylizeGroup
  extends TaggedItemList
{
  public FilterMenu menu;

  public StylizeGroup(FilterMenu menu)
  {
  }

  /**
   * Group key under picture.filter.group.; both children sit under picture.filter.
   */
  public final String getItemName()
  {
    return "picture.filter.group.stylize";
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
   * Tag "Stylize" has no Group suffix, so code matching tags must use this exact text.
   */
  public final String getTag()
  {
    return "Stylize";
  }

  public final String getTitle()
  {
    // The string "true", produced by Boolean.toString.
    return Boolean.toString(true);
  }

  /**
   * Null here; both children return "FilterMenu".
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

  public final String getSource()
  {
    return null;
  }

  public final String getLabel()
  {
    return null;
  }

  /**
   * Adds emboss, then edge, as fresh anonymous instances on each call.
   */
  public final void init()
  {
    add(new TaggedItemList(){
        public StylizeGroup owner;

        public final String getItemName()
        {
          return "picture.filter.emboss";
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
          return "Emboss";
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
          // Author and tag hold the same text in two separate methods.
          return "Emboss";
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

        // Adds nothing, so emboss is a leaf.
        public final void init()
        {
        }
      });
    // Edge entry; key segment, tag and author name the same filter, differing only in case.
    add(new TaggedItemList(){
        public StylizeGroup owner;

        public final String getItemName()
        {
          return "picture.filter.edge";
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
          return "Edge";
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
          return "Edge";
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

        // No entries are added below edge.
        public final void init()
        {
        }
      });
  }
}
