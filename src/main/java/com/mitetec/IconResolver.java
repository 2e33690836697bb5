/*
 * Maps file names, extensions and special keys to small icons for file lists. A static block fills
 * a shared table from a properties resource, and getFileIcon looks up entries in that table. When
 * no entry fits, it may ask the platform shell for the file's icon and caches the outcome under
 * the extension, so later files with that extension skip the shell. It falls back to a default
 * icon otherwise.
 */
package com.mitetec;

import java.io.File;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import sun.awt.shell.ShellFolder;

public final class IconResolver {

    /**
     * Keys are extensions, whole file names or the special names directoryup and directory123.
     * Values are icons. The table grows at run time as getFileIcon caches shell results.
     */
    private static final Map iconsByType = new Hashtable(30);
    private static final ImageIcon defaultIcon = CachedImage.loadImage("/panels/fm/fileicons/noextension.png").icon;
    
    static {
        Properties properties = new Properties();
        try {
            // Each property key names a PNG under /panels/fm/fileicons/. Its value lists the
            // extensions that share that image, separated by spaces or semicolons.
            InputStream inputstream = AppPaths.wrapStream(IconResolver.class.getResourceAsStream("i1"));
            try {
                properties.load(inputstream);
                Enumeration keys = properties.keys();
                while (keys.hasMoreElements()) {
                    String key;
                    if ((key = (String) keys.nextElement()) == null || key.equals("")) {
                        continue;
                    }

                    try {
                        // If one image fails to load, its extensions get no entry and the loop
                        // goes on with the next key.
                        CachedImage image = CachedImage.loadImage((new StringBuffer("/panels/fm/fileicons/")).append(key).append(".png").toString());
                        StringTokenizer t = new StringTokenizer(properties.getProperty(key), " ;");
                    	while (t.hasMoreTokens()) {
                            String ext;
                            if ((ext = t.nextToken()) == null || ext.equals("")) {
                            } else {
                                iconsByType.put(ext, image.icon);
                            }
                        }
                    } catch (Exception e) {
                        (new StringBuffer("error read key image: ")).append(key).append(".png").toString();
                    }
                }
            } catch (Exception e) {
            } finally {
                try {
                    inputstream.close();
                } catch (Exception e) {
                }
            }
        } catch (Exception ioexception) {
            ioexception.printStackTrace();
        }
    }

    /**
     * Lookup order is the parent-entry bit first, then directory, then the full file name, and
     * then the lowercased extension.
     */
    public static final Icon getFileIcon(FileEntry2 file, String ext) {
        Icon icon = null;

        // parent directory entry
        if ((file.getType() & 1) == 1) {
            ext = "directoryup";
            icon = (Icon) iconsByType.get(ext);
        } else {
            if (file.isDirectory()) {
                ext = "directory123";
                icon = (Icon) iconsByType.get(ext);
            } else {               
            	icon = (Icon) iconsByType.get(file.getName());
            	if (icon == null) {
            		// Only the lookup key is lowercased, so extensions in the properties resource
            		// must be lowercase to match.
            		ext = ext.toLowerCase();
            		icon = (Icon) iconsByType.get(ext);
            	}
            	
            }
        }
        if (icon == null) {
            // True only when type has no bit other than 2 set. For example, 0 and 2 pass but 3
            // does not.
            if ((file.getType() & 2) == file.getType()) {
                try {
                	ImageIcon shellIcon = new ImageIcon(ShellFolder.getShellFolder((File) file.getValue()).getIcon(false));
                    // Only shell icons between 1 and 17 pixels in both width and height are kept.
                    // Anything else caches the default icon under ext, so the shell is not asked
                    // again for that key.
                    if (shellIcon.getIconWidth() > 0 && shellIcon.getIconHeight() > 0 &&
                        shellIcon.getIconWidth() < 18 && shellIcon.getIconHeight() < 18) {
                        icon = shellIcon;
                        iconsByType.put(ext, icon);
                    } else {
                        System.out.println((new StringBuffer("error put: ")).append(ext).append(": ").append(file.getName()).toString());                        
                        iconsByType.put(ext, defaultIcon);
                    }
                } catch (Exception e) {
                }

            }
        }
        if (icon == null) {
            return defaultIcon;
        }
        return icon;
    }   

}
