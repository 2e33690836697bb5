package com.mitetec;

public final class EmailActionMap extends ActionClassMap {
  public EmailActionMap() {
    try {
      put("SaveEmail", Class.forName("com.mitetec.axd"));
      put("ShowAttach", Class.forName("com.mitetec.ro"));
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
