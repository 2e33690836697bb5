/*
 * Maps the keys SaveEmail and ShowAttach to classes loaded by name. If either class is absent,
 * construction fails with NoClassDefFoundError.
 */
package com.mitetec;

public final class EmailActionMap extends ClassRegistry {
  public EmailActionMap() {
    try {
      put("SaveEmail", Class.forName("com.mitetec.SaveEmailAction"));
      put("ShowAttach", Class.forName("com.mitetec.ShowAttachmentAction"));
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
