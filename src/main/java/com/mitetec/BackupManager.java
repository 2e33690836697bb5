/*
 * Keeps an XML index of versioned backups in sourceFile, where each backup element holds a
 * version, file name, method, date, state and the backed-up text. createBackup reads the index, or
 * starts an empty "backups" document if reading fails. It takes the next version from the highest
 * existing one, builds a timestamped backup name, creates the entries and writes a pending entry
 * with state "false". commitBackup must follow: it sets state "true", rewrites the index and
 * deletes the file of the oldest entry if that entry was overwritten. The fields document,
 * version, content and oldFileName carry the state between the two calls.
 */
package com.mitetec;

import java.util.Date;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public final class BackupManager {

  private final FileManagerPanel store;

  private final FileEntry2 sourceFile;

  public FileEntry2 backupFile = null;

  private int keepCount;

  private final String baseName;

  private final String directory;

  public final String methodName;

  public final String description;

  public String backupName = null;

  private Document document = null;

  private String oldFileName = null;

  private String content = null;

  private String version = "1.0";

  private String lastVersion = "1.0";

  public BackupManager(FileManagerPanel store,
                       FileEntry2 sourceFile,
                       int keepCount,
                       String baseName,
                       String directory,
                       String methodName,
                       String description) {
    super();
    this.store = store;
    this.sourceFile = sourceFile;
    this.keepCount = keepCount;
    this.baseName = baseName;
    this.directory = directory;
    this.methodName = methodName;
    this.description = description;
  }

  public final void createBackup(String content) {
    oldFileName = null;
    version = "1.0";

    this.content = content;

    // -1 marks "no version seen yet" for both bounds.
    double maxVer = -1;
    double minVer = -1;
    try {
      AbstractPlugin stream = store.fileSystem.createStreamFactory();
      try {
        document = XmlUtils.readDocument(store.fileSystem.openInputStream(sourceFile, stream));
        // A version attribute that is missing or not a number throws, and the catch below then
        // replaces the whole index with an empty document.
        List l = document.selectNodes("//backup");
        for (int i = 0; i < l.size(); i++) {
          Element el = (Element) l.get(i);
          double d = Double.parseDouble(el.attributeValue("version"));
          if (maxVer == -1 || d > maxVer) {
            maxVer = d;
          }
          if (minVer == -1 || d < minVer) {
            minVer = d;
          }
        }
        // While fewer entries than keepCount exist, no oldest entry is chosen for reuse, so a new
        // element gets appended. For example, keepCount 3 with two entries gives minVer -1.
        if (l.size() < keepCount) {
          minVer = -1;
        }
      }
      finally {
        try{
          stream.close();
        }catch(Exception x){}
      }
      // For versions 1.0, 2.0 and 4.0, maxVer is 4 and the new version is "5.0". A readable index
      // with no backup elements leaves maxVer at -1, which gives "0.0".
      int nextVersion = (int)maxVer+1;
      version = String.valueOf(nextVersion)+".0";
    }
    catch (Exception exNew) {
      version = "1.0";
      // need to create
      document = DocumentHelper.createDocument();
      document.addElement("backups");

    }
    // lastVersion names the oldest entry, which writeBackupEntry overwrites in place. For example,
    // keepCount 2 with versions 1.0 and 2.0 gives "1.0", and that element becomes version 3.0.
    if (minVer == -1) {
      lastVersion = null;
    } else {
      lastVersion = String.valueOf((int)minVer)+".0";
    }
    // Colons are not used in the time part, which is written with commas as "HH,mm,ss".
    backupName = baseName + "." + version + "." + DateFormatUtil.formatDate(new Date(), "yyyy-MM-dd.HH,mm,ss") + ".MiteTec.backup";
    backupFile = store.fileSystem.fromPath(directory);

    try {
      // Failures of either create call are only printed, so the index entry is still written
      // afterwards.
      store.fileSystem.createEntry(store.fileSystem.fromPath(directory), true);
    }
    catch (Exception ignore) {
      ignore.printStackTrace();
    }
    try {
      store.fileSystem.createEntry(backupFile, false);
    }
    catch (Exception ignore) {
      ignore.printStackTrace();
    }

    writeBackupEntry();
  }

  /**
   * Finds the backup entry with the given version, or appends a new one.
   */
  private Element findBackupElement(String version) {
    // find the node
    Element lastNode = null;
    // A null version skips the lookup and always appends a new element.
    if (version != null) {
      // The XPath compares the attribute as a string, so "3" would not find an entry stored as
      // "3.0".
      String path = "//backup[@version = '" + version + "']";
      lastNode = (Element) document.selectSingleNode(path);
    }
    if (lastNode == null) {
      // add node
      Element parentNode = document.getRootElement();
      Element newNode = parentNode.addElement("backup");
      // The new element takes this.version, not the version that was searched for.
      newNode.addAttribute("version", this.version);
      newNode.addAttribute("file", backupName);
      newNode.addAttribute("method", "no protect");
      newNode.addAttribute("state", "false");
      newNode.setText(TextUtils.nullToEmpty(content));
      return newNode;
    }
    else {
      return lastNode;
    }

  }

  /**
   * Marks the current backup as complete and deletes the replaced backup file.
   */
  public final void commitBackup() {


    try {
      AbstractPlugin stream = store.fileSystem.createStreamFactory();
      try {
        // The entry for the current version normally exists because writeBackupEntry wrote it; if
        // that write failed, a new element is appended here.
        Element backupNode = findBackupElement(version);
        backupNode.addAttribute("state", "true");
        XmlUtils.writeDocument(document, store.fileSystem.openOutputStreamOf(sourceFile,
            false,
            stream));

        // oldFileName is only set when an oldest entry was reused. It is appended directly to
        // directory, so directory must end with a separator.
        if (oldFileName != null) {
          String fullName = directory + oldFileName;
          store.fileSystem.deleteFile(store.fileSystem.fromPath(fullName));
        }

      }
      finally {
        try{
          stream.close();
        }catch(Exception x){
        }
      }
    }
    catch (Exception x) {
    }
  }

  private void writeBackupEntry() {
    try {
      AbstractPlugin stream = store.fileSystem.createStreamFactory();
      try {
        // A null lastVersion appends a fresh element; otherwise the element of the oldest version
        // is reused.
        Element backupNode = findBackupElement(lastVersion);
        if (lastVersion != null) {
          // The old file name is read before the attribute is overwritten, so commitBackup can
          // delete that file.
          oldFileName = backupNode.attributeValue("file");
        }

        backupNode.addAttribute("version", version);
        backupNode.addAttribute("date",DateFormatUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        backupNode.addAttribute("file", backupName);
        backupNode.addAttribute("method", methodName);
        // The entry stays "false" until commitBackup marks it complete.
        backupNode.addAttribute("state", "false");
        backupNode.setText(TextUtils.nullToEmpty(content));
        XmlUtils.writeDocument(document, store.fileSystem.openOutputStreamOf(sourceFile,
            false,
            stream));
      }
      finally {
        // An exception from close is not caught locally; it reaches the outer catch and is
        // dropped.
        stream.close();
      }
    }
    catch (Exception x) {
    }

  }

  public final int getKeepCount() {
    return keepCount;
  }

  public final String getBaseName() {
    return baseName;
  }

  public final FileEntry2 getSourceFile() {
    return sourceFile;
  }

  public final String getDirectory() {
    return directory;
  }

  public final String getBackupName() {
    return backupName;
  }

  public final FileEntry2 getBackupFile() {
    return backupFile;
  }

  public final String getMethodName() {
    return methodName;
  }

  public final String getDescription() {
    return description;
  }

}
