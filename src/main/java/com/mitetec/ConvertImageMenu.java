/*
 * Describes the convert submenu. The menu entry tagged ConvertImage has no path and no icon, and
 * its init adds five children, one per image format in the order BMP, GIF, JPG, PNG, TGA. Each
 * child's tag equals its path, such as "ConvertToPNG". Children carry no key strings and no
 * separators, and their own init methods add nothing.
 */
package com.mitetec;

/**
 * MenuItemList builds this menu with itself as argument and places it at index 4 of its top-level
 * list.
 */
public final class ConvertImageMenu extends TaggedItemList {
  public MenuItemList parent;
  /**
   * The constructor body is empty, so children exist only after init runs, and the MenuItemList
   * argument is not read here.
   */
  public ConvertImageMenu(MenuItemList parent) { }
  public String getItemName() { return "menu.convert"; }
  public String getDescription() { return null; }
  public String getKey() { return null; }
  public String getTag() { return "ConvertImage"; }
  public String getTitle() { return "true"; }
  /**
   * A null path means the menu entry itself names no action; each conversion is named by a child's
   * path.
   */
  public String getPath() { return null; }
  public String getCategory() { return null; }
  public String getAuthor() { return null; }
  public String getVersion() { return null; }
  public String getSource() { return null; }
  public String getLabel() { return null ; }
  /**
   * Item names follow the pattern "menu.convert.to." plus the lower-case format. For example, the
   * entry tagged ConvertToJPG returns "menu.convert.to.jpg". Adding a format means adding a child
   * with all three strings in step.
   */
  public void init() {
    add(new TaggedItemList() {
      public ConvertImageMenu parent;
      public String getItemName() { return "menu.convert.to.bmp"; }
      public String getDescription() { return null; }
      public String getKey() { return null; }
      public String getTag() { return "ConvertToBMP"; }
      public String getTitle() { return "true"; }
      public String getPath() { return "ConvertToBMP"; }
      public String getCategory() { return null; }
      public String getAuthor() { return null; }
      public String getVersion() { return null; }
      // Each child returns an empty string from getSource, while the parent menu returns null, so
      // a null check treats the two differently.
      public String getSource() { return ""; }
      public String getLabel() { return null ; }
      public void init() { }
    });
    add(new TaggedItemList() {
      public ConvertImageMenu parent;
      public String getItemName() { return "menu.convert.to.gif"; }
      public String getDescription() { return null; }
      public String getKey() { return null; }
      public String getTag() { return "ConvertToGIF"; }
      public String getTitle() { return "true"; }
      public String getPath() { return "ConvertToGIF"; }
      public String getCategory() { return null; }
      public String getAuthor() { return null; }
      public String getVersion() { return null; }
      public String getSource() { return ""; }
      public String getLabel() { return null ; }
      public void init() { }
    });
    add(new TaggedItemList() {
      public ConvertImageMenu parent;
      public String getItemName() { return "menu.convert.to.jpg"; }
      public String getDescription() { return null; }
      public String getKey() { return null; }
      public String getTag() { return "ConvertToJPG"; }
      public String getTitle() { return "true"; }
      public String getPath() { return "ConvertToJPG"; }
      public String getCategory() { return null; }
      public String getAuthor() { return null; }
      public String getVersion() { return null; }
      public String getSource() { return ""; }
      public String getLabel() { return null ; }
      public void init() { }
    });
    add(new TaggedItemList() {
      public ConvertImageMenu parent;
      public String getItemName() { return "menu.convert.to.png"; }
      public String getDescription() { return null; }
      public String getKey() { return null; }
      public String getTag() { return "ConvertToPNG"; }
      public String getTitle() { return "true"; }
      public String getPath() { return "ConvertToPNG"; }
      public String getCategory() { return null; }
      public String getAuthor() { return null; }
      public String getVersion() { return null; }
      public String getSource() { return ""; }
      public String getLabel() { return null ; }
      public void init() { }
    });
    add(new TaggedItemList() {
      public ConvertImageMenu parent;
      public String getItemName() { return "menu.convert.to.tga"; }
      public String getDescription() { return null; }
      public String getKey() { return null; }
      public String getTag() { return "ConvertToTGA"; }
      public String getTitle() { return "true"; }
      public String getPath() { return "ConvertToTGA"; }
      public String getCategory() { return null; }
      public String getAuthor() { return null; }
      public String getVersion() { return null; }
      public String getSource() { return ""; }
      public String getLabel() { return null ; }
      public void init() { }
    });
  }
}
