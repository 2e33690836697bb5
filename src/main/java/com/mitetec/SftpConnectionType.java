package com.mitetec;

import java.util.Map;

public final class SftpConnectionType extends BaseConnectionType
{

    public final String getLegacyKey()
    {
        return MenuManager.joinPath(new String[] { "sftp", "newsftp" });
    }

    public final String getProfileKey()
    {
        return MenuManager.joinPath(new String[] { "sftp" });
    }

    public final String getPrefix()
    {
        return sftpPrefix;
    }

    public final String getDescription(Map config)
    {
        return ((String) config.get("sftp/description"));
    }

    public final String getLaunchAction()
    {
        return "LaunchSFTPConnection";
    }

    public final String getDisplayName(Map config)
    {
        return ((String) config.get("sftp/username") + "@" + (String) config.get("sftp/host"));
    }

    public final String[] getDefaultKeys()
    {
        return (SftpSession.DEFAULT_KEYS);
    }

    public final String getFilePrefix()
    {
        return "sftp_";
    }

    public final int getSortOrder()
    {
        return ConnectionDefaults.sortOrder();
    }

    public final String getTypeKey()
    {
        return "sftp";
    }

    public final Class[] getSessionClasses()
    {
        return (sessionClasses);
    }

    public final String getLabel()
    {
        return "SFTP";
    }

    public static final Class[] sessionClasses;
    public static final String sftpPrefix;
    public static Class sftpClass;

    static
    {
        Class[] classes = new Class[1];
        Class sessionClass = sftpClass;
        if (sessionClass == null)
        {
            try { sessionClass = Class.forName("com.mitetec.atd"); }
            catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
            sftpClass = sessionClass;
        }
        classes[0] = sessionClass;
        sessionClasses = classes;
        sftpPrefix = AppPaths.configDirectory + "sftp" + PlatformInfo.fileSeparator;
    }
}
