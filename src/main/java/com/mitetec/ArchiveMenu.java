/*
 * Describes the archive submenu as a small tree of tagged entries. The menu entry supplies its own
 * item name, tag and icon path, and its init method fills it with ten child entries. Each child is
 * an anonymous TaggedItemList whose getters return fixed strings and whose own init adds nothing,
 * so nothing nests below the children. The children are tagged for unpacking, for adding to a Zip,
 * TarGZ or TarBZ2 archive, for adding without a name, and for testing. Three children tagged
 * "Separator" carry no name or path and split the rest into four groups.
 */
package com.mitetec;

/**
 * MenuItemList constructs this menu with itself as argument and places it at index 8 of its
 * top-level list.
 */
public final class ArchiveMenu extends TaggedItemList {
  public MenuItemList parent;
  /**
   * The constructor body is empty, so a new ArchiveMenu holds no children until init is called,
   * and the MenuItemList argument is not read here.
   */
  public ArchiveMenu(MenuItemList parent) { }
  /**
   * Children reuse item names: two share "menu.unpack.archive" and three share
   * "menu.add.to.archive". The tag, not the item name, is what tells entries apart.
   */
  public String getItemName() { return "menu.archive"; }
  public String getDescription() { return null; }
  public String getKey() { return null; }
  public String getTag() { return "Archive"; }
  public String getTitle() { return "true"; }
  /**
   * A null path means the menu entry itself names no action; only its children carry paths.
   */
  public String getPath() { return null; }
  public String getCategory() { return null; }
  public String getAuthor() { return null; }
  public String getVersion() { return null; }
  /**
   * This is the same icon path that the three format-specific add children and the without-name
   * child return.
   */
  public String getSource() { return "panels/fm/fileicons/archive.png"; }
  public String getLabel() { return null ; }
  /**
   * Children are added in a fixed order, with separators third, seventh and ninth (counting from
   * 1). That gives groups of two unpack entries, three format-specific add entries, the
   * without-name entry and the test entry.
   */
  public void init() {
    // The first two children share item name and icon and differ only in tag, path and key string:
    // "alt pressed F9" here and "alt control pressed F9" in the next child.
    add(new TaggedItemList() {
      public ArchiveMenu parent;
      public String getItemName() { return "menu.unpack.archive"; }
      public String getDescription() { return null; }
      public String getKey() { return null; }
      public String getTag() { return "UnpackArchive"; }
      public String getTitle() { return "true"; }
      public String getPath() { return "UnpackArchive"; }
      public String getCategory() { return null; }
      public String getAuthor() { return null; }
      // getVersion holds a key-combination string of modifiers, the word "pressed" and a key name.
      // It is null on children that have no such combination.
      public String getVersion() { return "alt pressed F9"; }
      public String getSource() { return "menu/unpackarchive.png"; }
      public String getLabel() { return null ; }
      public void init() { }
    });
    add(new TaggedItemList() {
      public ArchiveMenu parent;
      public String getItemName() { return "menu.unpack.archive"; }
      public String getDescription() { return null; }
      public String getKey() { return null; }
      public String getTag() { return "UnpackArchive2"; }
      public String getTitle() { return "true"; }
      public String getPath() { return "UnpackArchive2"; }
      public String getCategory() { return null; }
      public String getAuthor() { return null; }
      public String getVersion() { return "alt control pressed F9"; }
      public String getSource() { return "menu/unpackarchive.png"; }
      public String getLabel() { return null ; }
      public void init() { }
    });
    // In a separator child only the tag and the "true" title are set, and every other getter
    // returns null. Code walking the children meets null names, paths and icons here.
    add(new TaggedItemList() {
      public ArchiveMenu parent;
      public String getItemName() { return null; }
      public String getDescription() { return null; }
      public String getKey() { return null; }
      public String getTag() { return "Separator"; }
      public String getTitle() { return "true"; }
      public String getPath() { return null; }
      public String getCategory() { return null; }
      public String getAuthor() { return null; }
      public String getVersion() { return null; }
      public String getSource() { return null; }
      public String getLabel() { return null ; }
      public void init() { }
    });
    // The three add entries share item name and icon and have no key string. Their tag and path,
    // which are equal and name the format (Zip, TarGZ, TarBZ2), are what distinguish them.
    add(new TaggedItemList() {
      public ArchiveMenu parent;
      public String getItemName() { return "menu.add.to.archive"; }
      public String getDescription() { return null; }
      public String getKey() { return null; }
      public String getTag() { return "AddToZipArchive"; }
      public String getTitle() { return "true"; }
      public String getPath() { return "AddToZipArchive"; }
      public String getCategory() { return null; }
      public String getAuthor() { return null; }
      public String getVersion() { return null; }
      public String getSource() { return "panels/fm/fileicons/archive.png"; }
      public String getLabel() { return null ; }
      public void init() { }
    });
    add(new TaggedItemList() {
      public ArchiveMenu parent;
      public String getItemName() { return "menu.add.to.archive"; }
      public String getDescription() { return null; }
      public String getKey() { return null; }
      public String getTag() { return "AddToTarGZArchive"; }
      public String getTitle() { return "true"; }
      public String getPath() { return "AddToTarGZArchive"; }
      public String getCategory() { return null; }
      public String getAuthor() { return null; }
      public String getVersion() { return null; }
      public String getSource() { return "panels/fm/fileicons/archive.png"; }
      public String getLabel() { return null ; }
      public void init() { }
    });
    add(new TaggedItemList() {
      public ArchiveMenu parent;
      public String getItemName() { return "menu.add.to.archive"; }
      public String getDescription() { return null; }
      public String getKey() { return null; }
      public String getTag() { return "AddToTarBZ2Archive"; }
      public String getTitle() { return "true"; }
      public String getPath() { return "AddToTarBZ2Archive"; }
      public String getCategory() { return null; }
      public String getAuthor() { return null; }
      public String getVersion() { return null; }
      public String getSource() { return "panels/fm/fileicons/archive.png"; }
      public String getLabel() { return null ; }
      public void init() { }
    });
    add(new TaggedItemList() {
      public ArchiveMenu parent;
      public String getItemName() { return null; }
      public String getDescription() { return null; }
      public String getKey() { return null; }
      public String getTag() { return "Separator"; }
      public String getTitle() { return "true"; }
      public String getPath() { return null; }
      public String getCategory() { return null; }
      public String getAuthor() { return null; }
      public String getVersion() { return null; }
      public String getSource() { return null; }
      public String getLabel() { return null ; }
      public void init() { }
    });
    // This child has the path "AddToArchiveMenu" and the tag "AddToArchiveWithoutName". In every
    // other non-separator child the path equals the tag, so here a lookup by path and a lookup by
    // tag use different strings.
    add(new TaggedItemList() {
      public ArchiveMenu parent;
      public String getItemName() { return "menu.add.to.archive.without.name"; }
      public String getDescription() { return null; }
      public String getKey() { return null; }
      public String getTag() { return "AddToArchiveWithoutName"; }
      public String getTitle() { return "true"; }
      public String getPath() { return "AddToArchiveMenu"; }
      public String getCategory() { return null; }
      public String getAuthor() { return null; }
      // "alt pressed F5" is the only key string in this menu that uses F5; the other three use F9
      // with differing modifiers.
      public String getVersion() { return "alt pressed F5"; }
      public String getSource() { return "panels/fm/fileicons/archive.png"; }
      public String getLabel() { return null ; }
      public void init() { }
    });
    add(new TaggedItemList() {
      public ArchiveMenu parent;
      public String getItemName() { return null; }
      public String getDescription() { return null; }
      public String getKey() { return null; }
      public String getTag() { return "Separator"; }
      public String getTitle() { return "true"; }
      public String getPath() { return null; }
      public String getCategory() { return null; }
      public String getAuthor() { return null; }
      public String getVersion() { return null; }
      public String getSource() { return null; }
      public String getLabel() { return null ; }
      public void init() { }
    });
    // TestArchive is the only non-separator child with a key string ("shift alt pressed F9") but
    // no icon path, because getSource returns null.
    add(new TaggedItemList() {
      public ArchiveMenu parent;
      public String getItemName() { return "menu.test.archive"; }
      public String getDescription() { return null; }
      public String getKey() { return null; }
      public String getTag() { return "TestArchive"; }
      public String getTitle() { return "true"; }
      public String getPath() { return "TestArchive"; }
      public String getCategory() { return null; }
      public String getAuthor() { return null; }
      public String getVersion() { return "shift alt pressed F9"; }
      public String getSource() { return null; }
      public String getLabel() { return null ; }
      public void init() { }
    });
  }
}
