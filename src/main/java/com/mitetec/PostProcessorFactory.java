package com.mitetec;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.vfs.provider.ftp.FtpClient;
import org.apache.commons.vfs.provider.ftp.FtpFileObject;
import org.apache.commons.vfs.provider.ftp.FtpFileSystem;

public final class PostProcessorFactory {
    public final Configurable create(FileAccess fileSystem, FileEntry2 file) {
        Configurable attrSet = null;
        if (fileSystem == null || fileSystem.getProtocol().equals("local")) {
            if (PlatformInfo.isWindows) {
                attrSet = readWindowsAttributes(fileSystem.getDisplayPath(file));
            } else {
                attrSet = readUnixAttributes(fileSystem.getDisplayPath(file));
            }
        } else if (fileSystem.getProtocol().startsWith("ftp")) {
            attrSet = readFtpAttributes(fileSystem, file);
        }
        return attrSet;

    }

    private Configurable readWindowsAttributes(String file) {
        try {
            MessageBundle bl = MessageBundle.getInstance();
            String form = "attribute";
            String[] formatStrings = {
                    "",
                    file
            };

            String nativeCmd = bl.getFormattedProperty(form, formatStrings);
            Process proc = Runtime.getRuntime().exec(nativeCmd);
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                try {
                    String st = in.readLine();

                    // the attribute flags occupy the first 11 columns of the output
                    StringTokenizer stringTokenizer = new StringTokenizer(st.substring(0, 11), " ");
                    List array = new ArrayList();

                    while (stringTokenizer.hasMoreTokens()) {
                        String token = stringTokenizer.nextToken();
                        for (int i = 0; i < token.length(); i++) {
                            array.add(String.valueOf(token.charAt(i)));
                        }
                    }
                    AttributeSet2 attrs = new AttributeSet2();
                    if (array.contains("A")) {
                        attrs.put("archive", "true");
                    }
                    if (array.contains("H")) {
                        attrs.put("hidden", "true");
                    }
                    if (array.contains("S")) {
                        attrs.put("system", "true");
                    }
                    if (array.contains("R")) {
                        attrs.put("readonly", "true");
                    }

                    return attrs;
                } finally {
                    in.close();
                }
            } finally {
                proc.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private Configurable readUnixAttributes(String file) {
        try {
            MessageBundle bl = MessageBundle.getInstance();
            String form = "attribute";
            String nativeCmd = bl.getProperty(form, "\u0001");
            ProcessRunner runner = new ProcessRunner();
            List lines = runner.runCommand(nativeCmd, file);
            String st = lines.get(0).toString();
            StringTokenizer tokenizer = new StringTokenizer(st, " ");
            String token = tokenizer.nextToken();
            System.out.println("attribute: " + token);
            PosixAttributes attrSet = new PosixAttributes();
            // skip the file type character, then one flag per permission
            for (int i = 1; i < token.length(); i++) {
                String key = attrSet.keys[i - 1];
                attrSet.put(key, token.charAt(i) == '-' ? "false" : "true");
            }
            System.out.println("attr: " + attrSet.toString());
            return attrSet;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private FTPFile readFtpInfo(FtpFileObject file) throws Exception {
        FtpFileSystem ftp = (FtpFileSystem) file.getFileSystem();
        FtpClient client = ftp.getClient();
        try {
            FTPFile[] files = client.listFiles(file.getName().getParent().getPath());
            for (int i = 0; i < files.length; i++) {
                if (files[i] != null && files[i].getName().equals(file.getName().getBaseName())) {
                    return files[i];
                }
            }
            throw new FileNotFoundException(file.getName().getPath());
        } finally {
            ftp.putClient(client);
        }
    }

    private Configurable readFtpAttributes(FileAccess fileSystem, FileEntry2 file) {
        try {
            FTPFile webFile = readFtpInfo((FtpFileObject) file.getValue());
            FtpAttributeState state = new FtpAttributeState();
            for (int i = 0; i < 3; i++) {
                state.put(state.gridLabels[i][0], !webFile.hasPermission(i, 0) ? "false" : "true");
                state.put(state.gridLabels[i][1], !webFile.hasPermission(i, 1) ? "false" : "true");
                state.put(state.gridLabels[i][2], !webFile.hasPermission(i, 2) ? "false" : "true");
            }
            System.out.println("attribute FTP: " + state.toString());
            return state;
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }
        return null;
    }
}
