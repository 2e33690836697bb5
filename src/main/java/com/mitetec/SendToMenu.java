/*
 * Describes the send-to submenu entry, which MenuItemList places at index 14. The menu entry has
 * no path, and its init adds one child: a separator with only its tag and title set. The
 * constructor adds nothing, so even that child exists only after init runs.
 */
package com.mitetec;

public final class SendToMenu extends TaggedItemList {
  public MenuItemList parent;
  public SendToMenu(MenuItemList parent) { }
  public String getItemName() { return "menu.send.to"; }
  public String getDescription() { return null; }
  public String getKey() { return null; }
  public String getTag() { return "SendTo"; }
  public String getTitle() { return "true"; }
  public String getPath() { return null; }
  public String getCategory() { return null; }
  public String getAuthor() { return null; }
  public String getVersion() { return null; }
  public String getSource() { return ""; }
  public String getLabel() { return null ; }
  /**
   * After this call the submenu holds exactly one child, the separator, and no entry with a path.
   */
  public void init() {
    add(new TaggedItemList() {
      public SendToMenu parent;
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
  }
}
