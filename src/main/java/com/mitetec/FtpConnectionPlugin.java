package com.mitetec;

import java.util.Map;

public final class FtpConnectionPlugin extends ConnectionPlugin {

    public final String getPrimaryKey() {
        return MenuManager.joinPath(new String[]{"ftp"});
    }

    public final String getSecondaryKey() {
        return MenuManager.joinPath(new String[]{"ftp", "newftp"});
    }

    public final String[] getSupportedTypes() {
        return bko.VISIBLE_KEYS;
    }

    public final String getKey() {
        return ftpKey;
    }

    public final String getLaunchAction() {
        return "LaunchFTPConnection";
    }

    public final String getDescription(Map map) {
        return (String) map.get("ftp/description");
    }

    public final String getProtocol() {
        return "ftp";
    }

    public final String getDisplayName() {
        return "FTP";
    }

    public final Class[] getParameterTypes() {
        return parameterTypes;
    }

    public final String getPrefix() {
        return "ftp_";
    }

    public final int getOrder() {
        return PluginOrder.get();
    }

    public final String getConnectionLabel(Map map) {
        return (new StringBuffer(String.valueOf((String) map.get("ftp/username")))).append("@").append((String) map.get("ftp/host")).toString();
    }

    public FtpConnectionPlugin() {
    }
    public static final Class[] parameterTypes;
    public static final String ftpKey;
    public static Class connectionClass;

    static {
        Class[] types = new Class[1];
        Class settingsClass = FtpConnectionPlugin.connectionClass;
        if (settingsClass == null) {
            try {
                settingsClass = Class.forName("com.mitetec.bko");
            } catch (ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            FtpConnectionPlugin.connectionClass = settingsClass;
        }
        types[0] = settingsClass;
        parameterTypes = types;
        ftpKey = (new StringBuffer(String.valueOf(AppPaths.configDirectory))).append("ftp").append(com.mitetec.PlatformInfo.fileSeparator).toString();
    }
}
