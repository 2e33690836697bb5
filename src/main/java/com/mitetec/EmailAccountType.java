package com.mitetec;

public final class EmailAccountType extends ConfigSection
{
  private final String settingsPrefix = AppPaths.configDirectory + "email" + PlatformInfo.fileSeparator + "server" + PlatformInfo.fileSeparator;
  
  public final String getSettingsPrefix()
  {
    return this.settingsPrefix;
  }
  
  public final String getDisplayName()
  {
    return Messages2.getString("text.email.account");
  }
  
  public final String getServerKey()
  {
    return "server_";
  }
  
  public final Class getAccountClass()
  {
    Class c = accountClassCache;
    if (c == null) {
      try {
        c = Class.forName("com.mitetec.bla");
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
  
  public final BaseEditor createDefaults()
  {
    return new EmailAccountPanel();
  }
  
  public final void reset() {}
}
