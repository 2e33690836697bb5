/*
 * Builds the complete top-level item list inside its constructor by appending 22 entries in order.
 * Inline anonymous entries, including seven separators, are mixed with submenu objects that are
 * constructed with this list as argument. Because everything is added during construction, a new
 * MenuItemList is already full. Each submenu receives a reference to the list while it is still
 * being filled. Separators and the ShowImage entry have null names and paths, so only their tag
 * identifies them.
 */
package com.mitetec;

import java.util.ArrayList;

/**
 * As an ArrayList, entries stay in insertion order and can be read by index: index 0 is Open, 8 is
 * ArchiveMenu and 21 is PropertiesFile. The seven Separator entries are separate objects at
 * indices 1, 6, 10, 13, 15, 17 and 20.
 */
public final class MenuItemList extends ArrayList<TaggedItemList> {

  public MenuItemList() {
    // The list starts empty here, so each add below appends at the next index.
    super();
    // The first entry has the tag "Open", the path "OpenClick" and the key string "ENTER". Its
    // path differs from its tag, so lookups by path must use "OpenClick".
    add(new TaggedItemList() {
      public MenuItemList owner;
      public String getItemName() { return "menu.open"; }
      public String getDescription() { return null; }
      public String getKey() { return null; }
      public String getTag() { return "Open"; }
      public String getTitle() { return "true"; }
      public String getPath() { return "OpenClick"; }
      public String getCategory() { return null; }
      public String getAuthor() { return null; }
      public String getVersion() { return "ENTER"; }
      public String getSource() { return "menu/open.png"; }
      public String getLabel() { return null ; }
      public void init() { }
    });
    add(new TaggedItemList() {
      public MenuItemList owner;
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
    // The reference to this is handed out while the constructor is still running. When
    // OpenWithMenu is built the list holds 2 entries, and when ConvertImageMenu is built it holds
    // 4. A submenu constructor that read the list would therefore see only the entries added
    // before it.
    add(new OpenWithMenu(this));
    add(new ToolsMenu(this));
    add(new ConvertImageMenu(this));
    // ShowImage is not a separator, but like one it has a null name, path, icon and key string;
    // only its tag sets it apart.
    add(new TaggedItemList() {
      public MenuItemList owner;
      public String getItemName() { return null; }
      public String getDescription() { return null; }
      public String getKey() { return null; }
      public String getTag() { return "ShowImage"; }
      public String getTitle() { return "true"; }
      public String getPath() { return null; }
      public String getCategory() { return null; }
      public String getAuthor() { return null; }
      public String getVersion() { return null; }
      public String getSource() { return null; }
      public String getLabel() { return null ; }
      public void init() { }
    });
    add(new TaggedItemList() {
      public MenuItemList owner;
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
    // These three submenus sit at indices 7, 8 and 9, between the separators at 6 and 10.
    add(new BackupRestoreMenu(this));
    add(new ArchiveMenu(this));
    add(new SecurityMenu(this));
    add(new TaggedItemList() {
      public MenuItemList owner;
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
    // The path "SearchInFilesFromFilePanel" differs from the tag "SearchInFiles". The key string
    // "alt F7" has no "pressed" word, unlike strings such as "alt pressed F9" in ArchiveMenu, so
    // these strings do not all share one form.
    add(new TaggedItemList() {
      public MenuItemList owner;
      public String getItemName() { return "text.search.in"; }
      public String getDescription() { return null; }
      public String getKey() { return null; }
      public String getTag() { return "SearchInFiles"; }
      public String getTitle() { return "true"; }
      public String getPath() { return "SearchInFilesFromFilePanel"; }
      public String getCategory() { return null; }
      public String getAuthor() { return null; }
      public String getVersion() { return "alt F7"; }
      public String getSource() { return "panels/searchfile.png"; }
      public String getLabel() { return null ; }
      public void init() { }
    });
    // SendByEmail has an icon path but no key string, and its path equals its tag.
    add(new TaggedItemList() {
      public MenuItemList owner;
      public String getItemName() { return "menu.send.by.email"; }
      public String getDescription() { return null; }
      public String getKey() { return null; }
      public String getTag() { return "SendByEmail"; }
      public String getTitle() { return "true"; }
      public String getPath() { return "SendByEmail"; }
      public String getCategory() { return null; }
      public String getAuthor() { return null; }
      public String getVersion() { return null; }
      public String getSource() { return "panels/emailsender.png"; }
      public String getLabel() { return null ; }
      public void init() { }
    });
    add(new TaggedItemList() {
      public MenuItemList owner;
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
    // SendToMenu sits at index 14, between the separators at 13 and 15.
    add(new SendToMenu(this));
    add(new TaggedItemList() {
      public MenuItemList owner;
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
    // SelectionMenu sits at index 16, between the separators at 15 and 17.
    add(new SelectionMenu(this));
    add(new TaggedItemList() {
      public MenuItemList owner;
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
    // DeletePopup has the key string "F8" and an icon path under "textfield/". The ChangeName
    // entry that follows has "F2" but no icon.
    add(new TaggedItemList() {
      public MenuItemList owner;
      public String getItemName() { return "action.delete"; }
      public String getDescription() { return null; }
      public String getKey() { return null; }
      public String getTag() { return "DeletePopup"; }
      public String getTitle() { return "true"; }
      public String getPath() { return "DeletePopup"; }
      public String getCategory() { return null; }
      public String getAuthor() { return null; }
      public String getVersion() { return "F8"; }
      public String getSource() { return "textfield/delete.png"; }
      public String getLabel() { return null ; }
      public void init() { }
    });
    add(new TaggedItemList() {
      public MenuItemList owner;
      public String getItemName() { return "menu.change.name"; }
      public String getDescription() { return null; }
      public String getKey() { return null; }
      public String getTag() { return "ChangeName"; }
      public String getTitle() { return "true"; }
      public String getPath() { return "ChangeName"; }
      public String getCategory() { return null; }
      public String getAuthor() { return null; }
      public String getVersion() { return "F2"; }
      public String getSource() { return null; }
      public String getLabel() { return null ; }
      public void init() { }
    });
    add(new TaggedItemList() {
      public MenuItemList owner;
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
    // PropertiesFile is the last entry, at index 21, and has neither a key string nor an icon.
    add(new TaggedItemList() {
      public MenuItemList owner;
      public String getItemName() { return "text.properties"; }
      public String getDescription() { return null; }
      public String getKey() { return null; }
      public String getTag() { return "PropertiesFile"; }
      public String getTitle() { return "true"; }
      public String getPath() { return "PropertiesFile"; }
      public String getCategory() { return null; }
      public String getAuthor() { return null; }
      public String getVersion() { return null; }
      public String getSource() { return null; }
      public String getLabel() { return null ; }
      public void init() { }
    });
  }
}
