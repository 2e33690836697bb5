/*
 * Fills a ClassRegistry with four action names, each mapped to a copier class for one part of an
 * email: address, attachment, content and subject. Each class is loaded by name once and cached in
 * a public static field, so later registries reuse the cached Class. A missing class stops
 * construction with NoClassDefFoundError.
 */
package com.mitetec;

public final class ActionClassRegistry2 extends ClassRegistry {
  public ActionClassRegistry2() {
    super();

    // The same steps repeat for each entry: use the cached class if it is set, else load it by
    // name and cache it, then register it under its action key.
    Class lookup = addressClass;
    if (lookup == null) {
      try {
        lookup = Class.forName("com.mitetec.EmailAccountCopier");
      } catch (ClassNotFoundException re) {
        throw new NoClassDefFoundError(re.getMessage());
      }
      addressClass = lookup;
    }
    super.put("CopyAddress", lookup);

    lookup = attachmentClass;
    if (lookup == null) {
      try {
        lookup = Class.forName("com.mitetec.EmailAttachmentCopier");
      } catch (ClassNotFoundException re) {
        throw new NoClassDefFoundError(re.getMessage());
      }
      attachmentClass = lookup;
    }
    super.put("CopyAttachment", lookup);

    lookup = contentClass;
    if (lookup == null) {
      try {
        lookup = Class.forName("com.mitetec.EmailContentCopier");
      } catch (ClassNotFoundException re) {
        throw new NoClassDefFoundError(re.getMessage());
      }
      contentClass = lookup;
    }
    super.put("CopyContent", lookup);

    lookup = subjectClass;
    if (lookup == null) {
      try {
        lookup = Class.forName("com.mitetec.EmailSubjectCopier");
      } catch (ClassNotFoundException re) {
        throw new NoClassDefFoundError(re.getMessage());
      }
      subjectClass = lookup;
    }
    super.put("CopySubject", lookup);
  }

  public static Class addressClass;
  public static Class subjectClass;
  public static Class contentClass;
  public static Class attachmentClass;
}
