/*
 * Loads message strings from a bundled properties resource once and looks them up by name,
 * preferring an OS-specific key and falling back to a library-specific key. Formatted lookups then
 * substitute "{0}", "{1}", … placeholders with the given arguments.
 */
package com.mitetec;

import java.io.InputStream;
import java.util.Properties;

public final class MessageBundle {
  public MessageBundle() {
    try {
      InputStream is =
    	  (resourceClass==null ? (resourceClass=MessageBundle.class) : resourceClass)
    	  .getResourceAsStream("o1");
      is = AppPaths.wrapStream(is);
      try {
        this.properties.load(is);
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        try {
          is.close();
        } catch (Exception e) {  }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public static final String OPEN_ACTION = "open";
  public static final String EXECUTE_ACTION = "execute";
  public static final String EXECUTE_EMPTY_ACTION = "execute_empty";
  public static final String DIR_SPACE = "dir.space";
  public static final String ATTRIBUTE = "attribute";
  public static final String ATTRIBUTE_SET = "attribute.set";
  public static final String PROMPT = "prompt";
  public static final String UNPACK_RAR = "unpack_rar";
  public static final String UNPACK_7ZIP = "unpack_7zip";
  public static final String UNPACK_ACE = "unpack_ace";

  private final Properties properties=new Properties();
  private static MessageBundle instance = null;
  public static Class resourceClass;
  
  public final String getProperty(String name) {
	  String value;
	  // E.g. name "open" tries "open.os." plus PlatformInfo.osKey, then "open.os." plus
	  // PlatformInfo.libraryPrefix; null if neither exists.
	  if((value=this.properties.getProperty(name+".os."+PlatformInfo.osKey))==null) {
      value=this.properties.getProperty(name+".os."+PlatformInfo.libraryPrefix);
	  }
    return value;
  }

  public final String getProperty(String name,String arg) {
    return getFormattedProperty(name,new String[] { arg });
  }

  public final String getFormattedProperty(String name,String[] args) {
	  String string;
    if((string=this.properties.getProperty(name+".os."+PlatformInfo.osKey))==null) {
      string=this.properties.getProperty(name+".os."+PlatformInfo.libraryPrefix);
    }
    // With null args the raw string is returned, placeholders included.
    if(args==null) {
      return string;
    }
    // Each argument replaces its own placeholder, e.g. args {"x"} turns "{0} files" into "x
    // files".
    for (int i=0;i<args.length;i++) {
      string=TextUtils.replaceLast(string,("{"+i+"}"),args[i]);
    }
    return string;
  }

  /**
   * Created on first call and reused afterwards; the check is not synchronized.
   */
  public static final MessageBundle getInstance() {
    if(instance==null) {
      instance=new MessageBundle();
    }
    return instance;
  }

}
