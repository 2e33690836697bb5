/*
 * Describes the colors section of the filter menu as a tagged list built from constant strings.
 * The group object reports its own key and tag, and init appends seven leaf entries, one per color
 * filter, each an anonymous TaggedItemList. Group and children differ mainly in path and source,
 * which are null at group level and set in every child.
 */
package com.mitetec;

public final class ColorsGroup
  extends TaggedItemList
{
  public FilterMenu menu;

  public ColorsGroup(FilterMenu menu)
  {
  }

  /**
   * Key under picture.filter.group.; the children use picture.filter. followed by their own
   * lowercase name.
   */
  public final String getItemName()
  {
    return "picture.filter.group.colors";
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
   * The tag is "Colors" without a Group suffix, unlike the blur and sharpen groups, so code
   * matching tags needs the exact value.
   */
  public final String getTag()
  {
    return "Colors";
  }

  public final String getTitle()
  {
    // Gives the string "true" from Boolean.toString, not a boolean value.
    return Boolean.toString(true);
  }

  /**
   * Null for the group, where each child below returns "FilterMenu".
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
   * Null at group level, while each child returns the empty string; the two are not
   * interchangeable for null checks.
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
   * Adds seven children in this source order: blackwhite, grayscale, negative, sepia, solarize,
   * oil, posterize. Each block is a complete anonymous subclass, so adding, removing or moving an
   * entry means handling a whole block, and running init again would build seven new objects.
   */
  public final void init()
  {
    // In this and each following child, key, tag and author name the same filter; changing one
    // string leaves the others as they are.
    add(new TaggedItemList(){
        public ColorsGroup owner;

        public final String getItemName()
        {
          return "picture.filter.blackwhite";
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
          return "BlackWhite";
        }

        public final String getTitle()
        {
          // Also the string "true", matching the group.
          return Boolean.toString(true);
        }

        public final String getPath()
        {
          // Every Colors child reports "FilterMenu" here.
          return "FilterMenu";
        }

        public final String getCategory()
        {
          return null;
        }

        public final String getAuthor()
        {
          return "BlackWhite";
        }

        public final String getVersion()
        {
          return null;
        }

        public final String getSource()
        {
          // Empty rather than null, unlike the group's source.
          return "";
        }

        public final String getLabel()
        {
          return null;
        }

        // Empty, so no entries sit below this one.
        public final void init()
        {
        }
      });
    // Grayscale entry; its tag and author hold the same text, kept in two separate methods.
    add(new TaggedItemList(){
        public ColorsGroup owner;

        public final String getItemName()
        {
          return "picture.filter.grayscale";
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
          return "Grayscale";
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
          return "Grayscale";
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
    // Negative entry, third in the add order.
    add(new TaggedItemList(){
        public ColorsGroup owner;

        public final String getItemName()
        {
          return "picture.filter.negative";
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
          return "Negative";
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
          return "Negative";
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

        // No children are added under the negative entry.
        public final void init()
        {
        }
      });
    // Sepia entry; like its siblings it returns null for description, key, category, version and
    // label.
    add(new TaggedItemList(){
        public ColorsGroup owner;

        public final String getItemName()
        {
          return "picture.filter.sepia";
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
          return "Sepia";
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
          return "Sepia";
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
    // Solarize entry; its key segment is the lowercase form of its tag.
    add(new TaggedItemList(){
        public ColorsGroup owner;

        public final String getItemName()
        {
          return "picture.filter.solarize";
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
          return "Solarize";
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
          return "Solarize";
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
    // Oil entry; tag "Oil" and key segment "oil" differ only in case.
    add(new TaggedItemList(){
        public ColorsGroup owner;

        public final String getItemName()
        {
          return "picture.filter.oil";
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
          return "Oil";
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
          return "Oil";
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
    // Posterize entry, the last of the seven added by init.
    add(new TaggedItemList(){
        public ColorsGroup owner;

        public final String getItemName()
        {
          return "picture.filter.posterize";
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
          return "Posterize";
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
          return "Posterize";
        }

        public final String getVersion()
        {
          return null;
        }

        // Empty string, as in every other child of this group.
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
