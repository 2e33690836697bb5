/*
 * Supplies the fixed identifiers, menu paths, dialog height and map-reading rules that a
 * connection menu builder uses to offer FTP connections. Every method returns either a constant or
 * a value computed once in the static initialiser. Saved connections are read from a map keyed by
 * "ftp/..." strings: the description gives the name, and the username and host give the label. The
 * static block resolves FtpSettings once, caches it in connectionClass, and builds both the
 * one-element parameter type array and the folder path.
 */
package com.mitetec;

import java.util.Map;

public final class FtpConnectionPlugin extends ConnectionMenuBuilder {

    public final String getMenuId() {
        return MenuManager.joinPath(new String[]{"ftp"});
    }

    public final String getItemId() {
        return MenuManager.joinPath(new String[]{"ftp", "newftp"});
    }

    public final String[] getDefaultNames() {
        return FtpSettings.VISIBLE_KEYS;
    }

    public final String getName() {
        return ftpKey;
    }

    public final String getCommandPath() {
        return "LaunchFTPConnection";
    }

    public final String getNameFromMap(Map map) {
        return (String) map.get("ftp/description");
    }

    public final String getConnectionPrefix() {
        return "ftp";
    }

    public final String getKey() {
        return "FTP";
    }

    public final Class[] getTypes() {
        return parameterTypes;
    }

    public final String getDescription() {
        return "ftp_";
    }

    public final int getDialogHeight() {
        return FtpProfile.getDefaultHeight();
    }

    public final String getLabelFromMap(Map map) {
        // Builds "username@host"; for example, "admin" and "server1" give "admin@server1". A
        // missing username or host shows up as "null", through String.valueOf and
        // StringBuffer.append respectively.
        return (new StringBuffer(String.valueOf((String) map.get("ftp/username")))).append("@").append((String) map.get("ftp/host")).toString();
    }

    public FtpConnectionPlugin() {
    }
    public static final Class[] parameterTypes;
    public static final String ftpKey;
    public static Class connectionClass;

    static {
        Class[] types = new Class[1];
        // The class is looked up by name only while connectionClass is still null, so later loads
        // reuse the cached value. A missing class surfaces as NoClassDefFoundError.
        Class settingsClass = FtpConnectionPlugin.connectionClass;
        if (settingsClass == null) {
            try {
                settingsClass = Class.forName("com.mitetec.FtpSettings");
            } catch (ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            FtpConnectionPlugin.connectionClass = settingsClass;
        }
        types[0] = settingsClass;
        parameterTypes = types;
        // Configuration directory plus "ftp" plus the platform separator; for example, "/cfg/"
        // gives "/cfg/ftp/" where the separator is a slash.
        ftpKey = (new StringBuffer(String.valueOf(AppPaths.configDirectory))).append("ftp").append(com.mitetec.PlatformInfo.fileSeparator).toString();
    }
}
