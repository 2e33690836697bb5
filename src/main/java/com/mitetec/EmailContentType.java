/*
 * Configuration section for email content. It keeps its files in the email/content folder under
 * the config directory and tags itself EMAIL with entries prefixed content_. It loads
 * EmailSubjectSettings as its content class and edits through an XmlTextTransform.
 */
package com.mitetec;

public final class EmailContentType extends ConfigSection {
   private final String contentPath = new StringBuffer(String.valueOf(AppPaths.configDirectory))
      .append("email")
      .append(PlatformInfo.fileSeparator)
      .append("content")
      .append(PlatformInfo.fileSeparator)
      .toString();
   public static Class cachedClass;

   @Override
   public final String getPath() {
      return this.contentPath;
   }

   @Override
   public final String getTypeName() {
      return "EMAIL";
   }

   @Override
   public final String getPrefix() {
      return "content_";
   }

   @Override
   public final Class getContentClass() {
      // The class is looked up by name once and kept in the static field for every later call; a
      // missing class surfaces as NoClassDefFoundError.
      Class cls = cachedClass;
      if (cls == null) {
         try {
            cls = Class.forName("com.mitetec.EmailSubjectSettings");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         cachedClass = cls;
         return cls;
      } else {
         return cls;
      }
   }

   @Override
   public final void onInit() {
   }

   @Override
   public final BaseEditor createHandler() {
      return new XmlTextTransform();
   }
}
