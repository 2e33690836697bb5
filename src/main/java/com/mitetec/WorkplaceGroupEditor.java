/*
 * Edits a workplace group through two options: an editable text option for the name and a label
 * for the id, stored under the keys below. getConfig pairs those keys with dotted property names
 * and short field names in the same order, id first. Only the name is listed as a display key.
 */
package com.mitetec;

import javax.swing.JPanel;

public final class WorkplaceGroupEditor extends ConfigContext {
  public static final String GROUP_ID_KEY = "workplace/group_id";
  public static final String GROUP_NAME_KEY = "workplace/group_name";
  
  public WorkplaceGroupEditor() {
    options.put( GROUP_NAME_KEY, new TextOption( Messages2.getString(
      "text.group.name" ), "" ) );
    options.put( GROUP_ID_KEY, new LabelField( "", "" ) );
  }
  
  
  public final ListTriple getConfig() {
    return new ListTriple( getKeys(),
      new String[] { "workplace.group_id",
      "workplace.group_name" },
      new String[] { "group_id", "group_name" } );
  }
  
  
  public final String getName() {
    return GROUP_NAME_KEY;
  }
  
  
  public final JPanel decorate( JPanel dlg ) {
    return null;
  }
  
  
  public final String[] getDisplayKeys() {
    return new String[] {GROUP_NAME_KEY};
  }
  
  
  public final String[] getKeys() {
    return new String[] {GROUP_ID_KEY, GROUP_NAME_KEY};
  }
}
