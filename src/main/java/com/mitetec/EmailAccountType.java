/*
 * Describes stored email server accounts: a settings directory under the config directory, the
 * file-name prefix, the display name, the content class, and a fresh EmailAccountPanel editor on
 * each createHandler call.
 */
package com.mitetec;

public final class EmailAccountType extends ConfigSection
{
  private final String settingsPrefix = AppPaths.configDirectory + "email" + PlatformInfo.fileSeparator + "server" + PlatformInfo.fileSeparator;
  
  public final String getPath()
  {
    return this.settingsPrefix;
  }
  
  public final String getTypeName()
  {
    return Messages2.getString("text.email.account");
  }
  
  public final String getPrefix()
  {
    return "server_";
  }
  
  /**
   * Loads com.mitetec.EmailSettings by name once and caches it in the shared static field; a
   * missing class surfaces as NoClassDefFoundError.
   */
  public final Class getContentClass()
  {
    Class c = accountClassCache;
    if (c == null) {
      try {
        c = Class.forName("com.mitetec.EmailSettings");
      }
      catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
      accountClassCache = c;
    }
    return c;
  }
  
  public static Class accountClassCache = null;
  
  public final BaseEditor createHandler()
  {
    return new EmailAccountPanel();
  }
  
  public final void onInit() {}
}
