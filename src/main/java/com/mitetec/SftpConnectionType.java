/*
 * Describes the SFTP entry for the connection menu builder: menu and item IDs joined by
 * MenuManager, labels read from a configuration map, and a one-element session class array. The
 * static block fills the class array and the config path before any instance is used.
 */
package com.mitetec;

import java.util.Map;

public final class SftpConnectionType extends ConnectionMenuBuilder
{

    public final String getItemId()
    {
        return MenuManager.joinPath(new String[] { "sftp", "newsftp" });
    }

    public final String getMenuId()
    {
        return MenuManager.joinPath(new String[] { "sftp" });
    }

    public final String getName()
    {
        // Returns the config path built in the static block, not a display label.
        return sftpPrefix;
    }

    public final String getNameFromMap(Map config)
    {
        return ((String) config.get("sftp/description"));
    }

    public final String getCommandPath()
    {
        return "LaunchSFTPConnection";
    }

    public final String getLabelFromMap(Map config)
    {
        // For a map holding sftp/username "admin" and sftp/host "srv" this yields "admin@srv"; a
        // missing key becomes "null" in its place.
        return ((String) config.get("sftp/username") + "@" + (String) config.get("sftp/host"));
    }

    public final String[] getDefaultNames()
    {
        return (SftpSession.DEFAULT_KEYS);
    }

    public final String getDescription()
    {
        return "sftp_";
    }

    public final int getDialogHeight()
    {
        return ConnectionDefaults.sortOrder();
    }

    public final String getConnectionPrefix()
    {
        return "sftp";
    }

    public final Class[] getTypes()
    {
        return (sessionClasses);
    }

    public final String getKey()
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
            // If SftpSession cannot be loaded, class initialization fails with
            // NoClassDefFoundError.
            try { sessionClass = Class.forName("com.mitetec.SftpSession"); }
            catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
            sftpClass = sessionClass;
        }
        classes[0] = sessionClass;
        sessionClasses = classes;
        // With configDirectory "cfg/" and separator "/", this yields "cfg/sftp/".
        sftpPrefix = AppPaths.configDirectory + "sftp" + PlatformInfo.fileSeparator;
    }
}
