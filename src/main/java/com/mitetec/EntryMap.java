/*
 * Builds a table from command key strings, such as "Exit" or "filepanel.SelectAll", to Class
 * objects, so other code can look up the class registered under a key. Each entry has its own
 * public static field that caches its Class. The constructor reads the field, loads the class by
 * its fully qualified name only while the field is still null, stores the result back in the field
 * and then puts it in the map. The first construction therefore loads and initializes every listed
 * class in source order, while later constructions reuse the cached objects and only fill a fresh
 * map. A class that cannot be found aborts construction with NoClassDefFoundError, and the fields
 * filled before that point stay cached.
 */
package com.mitetec;

import java.util.HashMap;

/**
 * The raw HashMap makes get return Object, so callers must cast each value to Class. The map can
 * still be changed after construction, so whoever holds an instance can add, replace or remove
 * entries. The implicit super() call starts from HashMap's default capacity of 16 and load factor
 * of 0.75.
 */
public final class EntryMap extends HashMap {

  /**
   * Cache for the "StayOnTop" entry, and the pattern for every field below: it starts null, is
   * filled by the first constructor run that reaches its block, and is then shared by all
   * instances. The fields are public and not final, so code elsewhere can assign one before
   * construction; the constructor then puts that Class in the map as it is, without calling
   * Class.forName or checking it against the name in the block.
   */
  public static Class stayOnTopClass;
  public static Class exitClass;
  public static Class aboutClass;
  public static Class supportRequestClass;
  public static Class licenseProgramClass;
  public static Class welcomeProgramClass;
  public static Class registerAppsClass;
  public static Class configurationClass;
  public static Class configurationImportClass;
  public static Class configurationExportClass;
  public static Class networkConfigurationExportClass;
  public static Class configurationSaveClass;
  public static Class pasteFtpClass;
  public static Class pasteSftpClass;
  public static Class pasteSmbClass;
  public static Class pasteHttpClass;
  public static Class pasteViaClass;
  public static Class pastePictureViaHttpClass;
  public static Class newVirtualFolderClass;
  public static Class virtualDriveConfigurationClass;
  public static Class launchVirtualFolderClass;
  /**
   * The nm fields back the keys that begin with "NM_", such as "NM_Module" and "NM_Backup_Quick".
   * The prefix and its underscore are part of each key string.
   */
  public static Class nmModuleClass;
  public static Class nmVirtualFolderClass;
  public static Class nmFtpClass;
  public static Class nmSftpClass;
  public static Class nmSmbClass;
  /**
   * Names the same class as newBackupClass further down. Each field triggers its own Class.forName
   * call, but the same name through the same class loader yields the same Class object, so both
   * map entries end up holding one object.
   */
  public static Class nmBackupQuickClass;
  public static Class newFtpConnectionClass;
  public static Class launchFtpConnectionClass;
  public static Class newSftpConnectionClass;
  public static Class launchSftpConnectionClass;
  public static Class launchSmbConnectionClass;
  public static Class newSmbConnectionClass;
  public static Class panelConfigurationClass;
  public static Class backgroundProcessClass;
  public static Class openConfigurationClass;
  public static Class openClickClass;
  public static Class addToZipArchiveClass;
  public static Class addToArchiveMenuClass;
  public static Class addToTarGzArchiveClass;
  public static Class addToTarBz2ArchiveClass;
  public static Class changeNameClass;
  public static Class deletePopupClass;
  public static Class pathToClipboardClass;
  public static Class commandPromptClass;
  public static Class unpackArchiveClass;
  public static Class unpackArchive2Class;
  public static Class garbageCollectorClass;
  public static Class createSfvClass;
  public static Class createMd5Class;
  public static Class createShaClass;
  public static Class createCrc16Class;
  public static Class createCrc32Class;
  public static Class checksumClass;
  public static Class testArchiveClass;
  public static Class closeTabClass;
  public static Class closeTabsAllClass;
  public static Class closeOtherTabsClass;
  public static Class swapPanelsClass;
  public static Class expandPanelClass;
  public static Class moveToHideawayMenuClass;
  public static Class showStatusClass;
  public static Class showTaskManagerClass;
  public static Class showToolbarClass;
  public static Class fullScreenModeClass;
  public static Class panelsToHalfClass;
  public static Class addToInternalClipboardClass;
  public static Class clearInternalClipboardClass;
  public static Class clearHideawayClass;
  public static Class deleteElementFromInternalClipboardClass;
  public static Class pasteElementFromInternalClipboardClass;
  public static Class sendByEmailClass;
  public static Class sendByEmailFromClipboardClass;
  public static Class addToZipArchiveInternalClipboardClass;
  public static Class addToTarGzArchiveInternalClipboardClass;
  public static Class addToTarBz2ArchiveInternalClipboardClass;
  public static Class propertiesFileClass;
  public static Class showListClass;
  public static Class convertToJpgClass;
  public static Class convertToPngClass;
  public static Class convertToBmpClass;
  public static Class convertToTgaClass;
  public static Class convertToGifClass;
  public static Class listAllNetworksClass;
  public static Class listAllVirtualClass;
  public static Class searchInFilesFromFilePanelClass;
  /**
   * The filePanel fields back the eleven keys that begin with the lower-case prefix "filepanel.";
   * every other key starts with a capital letter.
   */
  public static Class filePanelSelectClass;
  public static Class filePanelSelectAllClass;
  public static Class filePanelDeselectAllClass;
  public static Class filePanelSelectAllDirectoriesClass;
  public static Class filePanelSelectAllFilesClass;
  public static Class filePanelInvertSelectedClass;
  public static Class filePanelByFilterSelectClass;
  public static Class filePanelByFilterUnSelectClass;
  public static Class filePanelByFilterSelectLikeSelectedClass;
  public static Class filePanelByFilterDeselectLikeSelectedClass;
  public static Class filePanelDeselectedDirectoriesClass;
  public static Class newBackupClass;
  public static Class quickBackupClass;
  public static Class launchBackupClass;
  public static Class configurationBackupClass;
  public static Class findBackupConfigFileClass;
  public static Class filterMenuClass;
  public static Class rotateMenuClass;
  /**
   * resizeMenuClass and resizeCustomMenuClass load the same class name, so "ResizeMenu" and
   * "ResizeCustomMenu" map to the same Class.
   */
  public static Class resizeMenuClass;
  public static Class resizeCustomMenuClass;
  public static Class copyToSystemClipboardClass;
  public static Class cropSelectionClass;
  public static Class cutSelectionClass;
  public static Class picturePanelSendPictureViaEmailClass;
  public static Class changeToHomeDirectoryClass;
  public static Class openNewTabClass;
  public static Class previewPictureClass;
  public static Class duplicateTabClass;
  public static Class rootDirectoryClass;
  public static Class keySpaceClass;
  public static Class targetSourceClass;
  public static Class refreshDirectoryClass;
  public static Class backHistoryClass;
  public static Class searchInFilesClass;
  public static Class changeToParentDirectoryClass;
  public static Class undoTextClass;
  public static Class cutTextClass;
  public static Class pasteTextClass;
  public static Class copyTextClass;
  public static Class deleteTextClass;
  public static Class selectAllTextClass;
  public static Class findReplaceTextClass;
  public static Class gotoLineTextClass;
  public static Class upperCaseTextClass;
  public static Class lowerCaseTextClass;
  public static Class invertCaseTextClass;
  public static Class capitalizeCaseTextClass;
  /**
   * Last of the 134 cache fields from stayOnTopClass down to here, one for each of the 134 put
   * calls in the constructor, in the same order.
   */
  public static Class sentencizeCaseTextClass;

  /**
   * Fills this map with 134 entries in a fixed order; each block repeats the same steps of reading
   * the cache, loading the class if needed, storing it and putting it in the map. Nothing here is
   * synchronized. Two threads building the first instances at the same time may both find a field
   * null and both call Class.forName. Both still store the same Class, and the JVM runs the
   * class's static initializer only once.
   */
  public EntryMap() {
    // Copying the field into a local first means the null test and the later put use a single
    // read. The value put is exactly the one tested or loaded, even if other code reassigns the
    // public field between the two steps.
    Class localClass = stayOnTopClass;
    // On the first construction the field is null, so the class is loaded. On each later
    // construction it already holds a Class and the try block is skipped, so that call costs only
    // 134 field reads and 134 puts.
    if (localClass == null)
      try {
        // The one-argument Class.forName loads through the class loader that defined EntryMap and
        // also initializes the class, so static initializers of the named class run here during
        // the first construction. The chained assignment fills both the static cache and the local
        // in one step.
        localClass = stayOnTopClass = Class.forName("com.mitetec.CheckMenuItemAction");
      }
      catch (ClassNotFoundException e) {
        // ClassNotFoundException is checked, so it is rethrown as the unchecked
        // NoClassDefFoundError, which lets callers use new EntryMap() without handling a checked
        // exception; only the message is carried over. Errors raised while initializing the class,
        // such as ExceptionInInitializerError, are not caught here and propagate unchanged.
        throw new NoClassDefFoundError(e.getMessage());
      }
    // Keys are case-sensitive strings, so get("stayontop") finds nothing and returns null. No key
    // is repeated anywhere in this constructor, so each put adds a new entry instead of replacing
    // one, and returns null.
    put("StayOnTop", localClass);

    // The same local is reused for each entry. It is overwritten with a fresh read of exitClass at
    // once, so no Class carries over from the previous block.
    localClass = exitClass;
    if (localClass == null)
      try {
        // Worked example of a retry: if this class were missing, the error would leave the
        // constructor while stayOnTopClass stays cached. A later new EntryMap() would then pass
        // straight through the first block and try to load this class again.
        localClass = exitClass = Class.forName("com.mitetec.ExitAction");
      }
      catch (ClassNotFoundException e) {
        // Construction stops at the first class that cannot be found, and no block after it runs.
        // The half-filled map never reaches a caller, because the constructor throws instead of
        // returning.
        throw new NoClassDefFoundError(e.getMessage());
      }
    // HashMap iteration order depends on key hashes, not on this put order, so code that walks
    // entrySet or keySet sees a different sequence from the order in this constructor.
    put("Exit", localClass);

    localClass = aboutClass;
    if (localClass == null)
      try {
        localClass = aboutClass = Class.forName("com.mitetec.AboutAction");
      }
      catch (ClassNotFoundException e) {
        // NoClassDefFoundError is a LinkageError and so an Error, not an Exception. A caller that
        // catches only Exception does not intercept a failed construction; it takes a catch of
        // Error or Throwable.
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("About", localClass);

    localClass = supportRequestClass;
    if (localClass == null)
      try {
        // The map stores the Class itself, never an instance of it. A caller that needs an object
        // must create one from the Class it gets back.
        localClass = supportRequestClass = Class.forName("com.mitetec.SupportMailCommand");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("SupportRequest", localClass);

    // If other code has already set licenseProgramClass, that value goes into the map under
    // "LicenseProgram" unchanged, even if it differs from the class named below.
    localClass = licenseProgramClass;
    if (localClass == null)
      try {
        localClass = licenseProgramClass = Class.forName("com.mitetec.LicenseMenuAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("LicenseProgram", localClass);

    localClass = welcomeProgramClass;
    if (localClass == null)
      try {
        // Because forName initializes, the static initializer of each listed class runs at the
        // point its block is first reached. Across the whole list these run in the order of the
        // blocks, and only during the first construction.
        localClass = welcomeProgramClass = Class.forName("com.mitetec.SharewareNag");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("WelcomeProgram", localClass);

    localClass = registerAppsClass;
    if (localClass == null)
      try {
        localClass = registerAppsClass = Class.forName("com.mitetec.RegisterAppsAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("RegisterApps", localClass);

    // The field name and the key are not linked by any code: the string passed to put alone
    // decides the key. Renaming a field does not change lookups, but changing a key string does.
    localClass = configurationClass;
    if (localClass == null)
      try {
        localClass = configurationClass = Class.forName("com.mitetec.ConfigurationAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("Configuration", localClass);

    localClass = configurationImportClass;
    if (localClass == null)
      try {
        localClass = configurationImportClass = Class.forName("com.mitetec.ImportConfigurationAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("ConfigurationImport", localClass);

    localClass = configurationExportClass;
    if (localClass == null)
      try {
        localClass = configurationExportClass = Class.forName("com.mitetec.ExportConfigurationAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("ConfigurationExport", localClass);

    localClass = networkConfigurationExportClass;
    if (localClass == null)
      try {
        localClass = networkConfigurationExportClass = Class.forName("com.mitetec.ConfigExporter");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("NetworkConfigurationExport", localClass);

    localClass = configurationSaveClass;
    if (localClass == null)
      try {
        localClass = configurationSaveClass = Class.forName("com.mitetec.NoOpSettingsListener");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("ConfigurationSave", localClass);

    localClass = pasteFtpClass;
    if (localClass == null)
      try {
        // The class stored under a key is decided only by the string in this call, so "PasteFTP"
        // resolves to whatever com.mitetec.ModelFactory names in the running program.
        localClass = pasteFtpClass = Class.forName("com.mitetec.ModelFactory");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // In the standard HashMap, this 13th put pushes the size past the default threshold of 12 (16
    // × 0.75), so the table doubles to 32 buckets. Later doublings follow at the 25th, 49th and
    // 97th entries, ending at 256 buckets for the 134 entries.
    put("PasteFTP", localClass);

    localClass = pasteSftpClass;
    if (localClass == null)
      try {
        localClass = pasteSftpClass = Class.forName("com.mitetec.ViewFactoryExtension");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // The key spells SFTP in capitals while the field spells it Sftp; a lookup must use the key
    // exactly as written in this call.
    put("PasteSFTP", localClass);

    localClass = pasteSmbClass;
    if (localClass == null)
      try {
        localClass = pasteSmbClass = Class.forName("com.mitetec.PasteSmbAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("PasteSMB", localClass);

    localClass = pasteHttpClass;
    if (localClass == null)
      try {
        localClass = pasteHttpClass = Class.forName("com.mitetec.HttpDownloadAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("PasteHTTP", localClass);

    localClass = pasteViaClass;
    if (localClass == null)
      try {
        localClass = pasteViaClass = Class.forName("com.mitetec.PasteViaAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("PasteVia", localClass);

    localClass = pastePictureViaHttpClass;
    if (localClass == null)
      try {
        // A ClassNotFoundException here, as in any block, becomes a NoClassDefFoundError whose
        // message comes from the failed load. The fields filled in the blocks above this one stay
        // set.
        localClass = pastePictureViaHttpClass = Class.forName("com.mitetec.PasteUrlAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("PastePictureViaHTTP", localClass);

    localClass = newVirtualFolderClass;
    if (localClass == null)
      try {
        localClass = newVirtualFolderClass = Class.forName("com.mitetec.VirtualFolderMenu");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("NewVirtualFolder", localClass);

    localClass = virtualDriveConfigurationClass;
    if (localClass == null)
      try {
        localClass = virtualDriveConfigurationClass = Class.forName("com.mitetec.VirtualDriveConfigAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("VirtualDriveConfiguration", localClass);

    localClass = launchVirtualFolderClass;
    if (localClass == null)
      try {
        localClass = launchVirtualFolderClass = Class.forName("com.mitetec.VirtualFolderLauncher");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("LaunchVirtualFolder", localClass);

    localClass = nmModuleClass;
    if (localClass == null)
      try {
        localClass = nmModuleClass = Class.forName("com.mitetec.CommandAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // First of the six keys that begin with "NM_", running through "NM_Backup_Quick".
    put("NM_Module", localClass);

    localClass = nmVirtualFolderClass;
    if (localClass == null)
      try {
        localClass = nmVirtualFolderClass = Class.forName("com.mitetec.NmVirtualFolderAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("NM_VirtualFolder", localClass);

    localClass = nmFtpClass;
    if (localClass == null)
      try {
        localClass = nmFtpClass = Class.forName("com.mitetec.DefaultStrategyFactory");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("NM_FTP", localClass);

    localClass = nmSftpClass;
    if (localClass == null)
      try {
        localClass = nmSftpClass = Class.forName("com.mitetec.NmSftpAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // 25th entry: the size of 25 passes the threshold of 24 (32 × 0.75), so the table grows to 64
    // buckets before the remaining entries are added.
    put("NM_SFTP", localClass);

    localClass = nmSmbClass;
    if (localClass == null)
      try {
        localClass = nmSmbClass = Class.forName("com.mitetec.NmSmbAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // The key is spelled "NM_Smb", with Smb in mixed case, unlike "NM_FTP" and "NM_SFTP" just
    // above, so a lookup with "NM_SMB" returns null.
    put("NM_Smb", localClass);

    localClass = nmBackupQuickClass;
    if (localClass == null)
      try {
        // Names the same class as the NewBackup block further down. Only this first load runs the
        // class's initializer; the later forName call finds the class already loaded.
        localClass = nmBackupQuickClass = Class.forName("com.mitetec.BackupMenuAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // On the first construction this entry and "NewBackup" are filled by separate loads, yet
    // get("NM_Backup_Quick") == get("NewBackup") holds because the loader returns one Class for
    // one name.
    put("NM_Backup_Quick", localClass);

    localClass = newFtpConnectionClass;
    if (localClass == null)
      try {
        localClass = newFtpConnectionClass = Class.forName("com.mitetec.FtpConnectionPlugin");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("NewFTPConnection", localClass);

    localClass = launchFtpConnectionClass;
    if (localClass == null)
      try {
        localClass = launchFtpConnectionClass = Class.forName("com.mitetec.FtpProfile");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("LaunchFTPConnection", localClass);

    localClass = newSftpConnectionClass;
    if (localClass == null)
      try {
        localClass = newSftpConnectionClass = Class.forName("com.mitetec.SftpConnectionType");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("NewSFTPConnection", localClass);

    localClass = launchSftpConnectionClass;
    if (localClass == null)
      try {
        localClass = launchSftpConnectionClass = Class.forName("com.mitetec.ConnectionDefaults");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("LaunchSFTPConnection", localClass);

    localClass = launchSmbConnectionClass;
    if (localClass == null)
      try {
        localClass = launchSmbConnectionClass = Class.forName("com.mitetec.SmbProtocol");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // "LaunchSmbConnection" and "NewSmbConnection" use Smb in mixed case, while "PasteSMB" above
    // uses SMB in capitals; each key must be matched with its own spelling.
    put("LaunchSmbConnection", localClass);

    localClass = newSmbConnectionClass;
    if (localClass == null)
      try {
        localClass = newSmbConnectionClass = Class.forName("com.mitetec.NewSmbConnectionAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("NewSmbConnection", localClass);

    localClass = panelConfigurationClass;
    if (localClass == null)
      try {
        localClass = panelConfigurationClass = Class.forName("com.mitetec.PanelConfigurationAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("PanelConfiguration", localClass);

    localClass = backgroundProcessClass;
    if (localClass == null)
      try {
        localClass = backgroundProcessClass = Class.forName("com.mitetec.BackgroundProcessAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("BackgroundProcess", localClass);

    localClass = openConfigurationClass;
    if (localClass == null)
      try {
        localClass = openConfigurationClass = Class.forName("com.mitetec.DefaultAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("OpenConfiguration", localClass);

    localClass = openClickClass;
    if (localClass == null)
      try {
        localClass = openClickClass = Class.forName("com.mitetec.LocalOnlyAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("OpenClick", localClass);

    localClass = addToZipArchiveClass;
    if (localClass == null)
      try {
        localClass = addToZipArchiveClass = Class.forName("com.mitetec.AddToZipArchiveAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // "AddToZipArchive" and "AddToZipArchiveInternalClipboard" further down are separate keys with
    // separate cache fields. Neither is a prefix match for the other, since lookup compares whole
    // strings.
    put("AddToZipArchive", localClass);

    localClass = addToArchiveMenuClass;
    if (localClass == null)
      try {
        localClass = addToArchiveMenuClass = Class.forName("com.mitetec.ArchiveAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("AddToArchiveMenu", localClass);

    localClass = addToTarGzArchiveClass;
    if (localClass == null)
      try {
        localClass = addToTarGzArchiveClass = Class.forName("com.mitetec.AddToTarGzArchiveAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // The key spells GZ in capitals, while its field is addToTarGzArchiveClass; only the key
    // string here counts for lookup.
    put("AddToTarGZArchive", localClass);

    localClass = addToTarBz2ArchiveClass;
    if (localClass == null)
      try {
        localClass = addToTarBz2ArchiveClass = Class.forName("com.mitetec.TarBz2Archiver");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // The key spells BZ2 in capitals, matching the other tar key "AddToTarGZArchive" above rather
    // than its field name.
    put("AddToTarBZ2Archive", localClass);

    localClass = changeNameClass;
    if (localClass == null)
      try {
        localClass = changeNameClass = Class.forName("com.mitetec.ReturnKeyAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("ChangeName", localClass);

    localClass = deletePopupClass;
    if (localClass == null)
      try {
        localClass = deletePopupClass = Class.forName("com.mitetec.EnterKeyAction2");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("DeletePopup", localClass);

    localClass = pathToClipboardClass;
    if (localClass == null)
      try {
        localClass = pathToClipboardClass = Class.forName("com.mitetec.SelectionCommand");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("PathToClipboard", localClass);

    localClass = commandPromptClass;
    if (localClass == null)
      try {
        localClass = commandPromptClass = Class.forName("com.mitetec.OpenCommandPromptAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("CommandPrompt", localClass);

    localClass = unpackArchiveClass;
    if (localClass == null)
      try {
        localClass = unpackArchiveClass = Class.forName("com.mitetec.ItemLabelFormatter");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("UnpackArchive", localClass);

    localClass = unpackArchive2Class;
    if (localClass == null)
      try {
        localClass = unpackArchive2Class = Class.forName("com.mitetec.UnpackArchive2Action");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // "UnpackArchive2" is a separate key from "UnpackArchive" above, and each has its own cache
    // field and its own loaded class.
    put("UnpackArchive2", localClass);

    localClass = garbageCollectorClass;
    if (localClass == null)
      try {
        localClass = garbageCollectorClass = Class.forName("com.mitetec.ActionStopHandler");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("GarbageCollector", localClass);

    localClass = createSfvClass;
    if (localClass == null)
      try {
        localClass = createSfvClass = Class.forName("com.mitetec.SfvExtensionFilter");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // 49th entry: the size of 49 passes the threshold of 48 (64 × 0.75), doubling the table to 128
    // buckets.
    put("CreateSFV", localClass);

    localClass = createMd5Class;
    if (localClass == null)
      try {
        localClass = createMd5Class = Class.forName("com.mitetec.Md5Checksum");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // "CreateSFV", "CreateMD5", "CreateSHA", "CreateCRC16" and "CreateCRC32" spell their suffixes
    // in capitals. "Checksum" below is a separate key backed by its own class.
    put("CreateMD5", localClass);

    localClass = createShaClass;
    if (localClass == null)
      try {
        localClass = createShaClass = Class.forName("com.mitetec.ShaChecksum");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("CreateSHA", localClass);

    localClass = createCrc16Class;
    if (localClass == null)
      try {
        localClass = createCrc16Class = Class.forName("com.mitetec.Crc16Checksum");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("CreateCRC16", localClass);

    localClass = createCrc32Class;
    if (localClass == null)
      try {
        // Each cache field gets exactly one Class.forName call for the whole program run, unless
        // other code resets the field to null, in which case the next construction loads it again.
        localClass = createCrc32Class = Class.forName("com.mitetec.CreateCrc32Action");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("CreateCRC32", localClass);

    localClass = checksumClass;
    if (localClass == null)
      try {
        localClass = checksumClass = Class.forName("com.mitetec.ChecksumAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("Checksum", localClass);

    localClass = testArchiveClass;
    if (localClass == null)
      try {
        localClass = testArchiveClass = Class.forName("com.mitetec.TestArchiveAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("TestArchive", localClass);

    localClass = closeTabClass;
    if (localClass == null)
      try {
        localClass = closeTabClass = Class.forName("com.mitetec.CloseTabAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("CloseTab", localClass);

    localClass = closeTabsAllClass;
    if (localClass == null)
      try {
        localClass = closeTabsAllClass = Class.forName("com.mitetec.CloseAllTabsAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("CloseTabsAll", localClass);

    localClass = closeOtherTabsClass;
    if (localClass == null)
      try {
        localClass = closeOtherTabsClass = Class.forName("com.mitetec.ClearListAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // A lookup for "CloseOtherTabs" returns the class loaded in this block; "CloseTab" and
    // "CloseTabsAll" above are stored under their own keys.
    put("CloseOtherTabs", localClass);

    localClass = swapPanelsClass;
    if (localClass == null)
      try {
        localClass = swapPanelsClass = Class.forName("com.mitetec.ConfirmKeyAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("SwapPanels", localClass);

    localClass = expandPanelClass;
    if (localClass == null)
      try {
        localClass = expandPanelClass = Class.forName("com.mitetec.SessionCommand");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("ExpandPanel", localClass);

    localClass = moveToHideawayMenuClass;
    if (localClass == null)
      try {
        localClass = moveToHideawayMenuClass = Class.forName("com.mitetec.MoveToHideawayAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("MoveToHideawayMenu", localClass);

    localClass = showStatusClass;
    if (localClass == null)
      try {
        localClass = showStatusClass = Class.forName("com.mitetec.ShowStatusAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("ShowStatus", localClass);

    localClass = showTaskManagerClass;
    if (localClass == null)
      try {
        localClass = showTaskManagerClass = Class.forName("com.mitetec.ShowTaskManagerAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("ShowTaskManager", localClass);

    localClass = showToolbarClass;
    if (localClass == null)
      try {
        localClass = showToolbarClass = Class.forName("com.mitetec.ToolbarVisibleAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("ShowToolbar", localClass);

    localClass = fullScreenModeClass;
    if (localClass == null)
      try {
        localClass = fullScreenModeClass = Class.forName("com.mitetec.FullScreenAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("FullScreenMode", localClass);

    localClass = panelsToHalfClass;
    if (localClass == null)
      try {
        localClass = panelsToHalfClass = Class.forName("com.mitetec.DoubleParameterHandler");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // Each put stores a reference to the same shared Class held in the static field, so every
    // EntryMap instance holds identical Class objects for the same key.
    put("PanelsToHalf", localClass);

    localClass = addToInternalClipboardClass;
    if (localClass == null)
      try {
        localClass = addToInternalClipboardClass = Class.forName("com.mitetec.SelectionActionHandler");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // The three internal-clipboard keys around here, "AddToInternalClipboard",
    // "ClearInternalClipboard" and "DeleteElementFromInternalClipboard", are distinct strings with
    // separate entries.
    put("AddToInternalClipboard", localClass);

    localClass = clearInternalClipboardClass;
    if (localClass == null)
      try {
        localClass = clearInternalClipboardClass = Class.forName("com.mitetec.CommandAdapter");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("ClearInternalClipboard", localClass);

    localClass = clearHideawayClass;
    if (localClass == null)
      try {
        localClass = clearHideawayClass = Class.forName("com.mitetec.HideawayClearAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("ClearHideaway", localClass);

    localClass = deleteElementFromInternalClipboardClass;
    if (localClass == null)
      try {
        localClass = deleteElementFromInternalClipboardClass = Class.forName("com.mitetec.ClipboardDeleteAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("DeleteElementFromInternalClipboard", localClass);

    localClass = pasteElementFromInternalClipboardClass;
    if (localClass == null)
      try {
        localClass = pasteElementFromInternalClipboardClass = Class.forName("com.mitetec.ClipboardPasteAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("PasteElementFromInternalClipboard", localClass);

    localClass = sendByEmailClass;
    if (localClass == null)
      try {
        localClass = sendByEmailClass = Class.forName("com.mitetec.SendByEmailAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("SendByEmail", localClass);

    localClass = sendByEmailFromClipboardClass;
    if (localClass == null)
      try {
        localClass = sendByEmailFromClipboardClass = Class.forName("com.mitetec.SendClipboardByEmailAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("SendByEmailFromClipboard", localClass);

    localClass = addToZipArchiveInternalClipboardClass;
    if (localClass == null)
      try {
        localClass = addToZipArchiveInternalClipboardClass = Class.forName("com.mitetec.PictureFilterSource");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("AddToZipArchiveInternalClipboard", localClass);

    localClass = addToTarGzArchiveInternalClipboardClass;
    if (localClass == null)
      try {
        localClass = addToTarGzArchiveInternalClipboardClass = Class.forName("com.mitetec.ClipboardTarGzAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // "AddToTarGZArchiveInternalClipboard" keeps the GZ capitalization of "AddToTarGZArchive" and
    // adds the InternalClipboard suffix; both keys are present at the same time.
    put("AddToTarGZArchiveInternalClipboard", localClass);

    localClass = addToTarBz2ArchiveInternalClipboardClass;
    if (localClass == null)
      try {
        localClass = addToTarBz2ArchiveInternalClipboardClass = Class.forName("com.mitetec.ContextItemProvider");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("AddToTarBZ2ArchiveInternalClipboard", localClass);

    localClass = propertiesFileClass;
    if (localClass == null)
      try {
        localClass = propertiesFileClass = Class.forName("com.mitetec.PropertiesAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("PropertiesFile", localClass);

    localClass = showListClass;
    if (localClass == null)
      try {
        localClass = showListClass = Class.forName("com.mitetec.PanelListMenuAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("ShowList", localClass);

    localClass = convertToJpgClass;
    if (localClass == null)
      try {
        localClass = convertToJpgClass = Class.forName("com.mitetec.ConvertToJpgAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // First of five keys, "ConvertToJPG" through "ConvertToGIF", each with the format in capitals
    // and each backed by its own class.
    put("ConvertToJPG", localClass);

    localClass = convertToPngClass;
    if (localClass == null)
      try {
        localClass = convertToPngClass = Class.forName("com.mitetec.ConvertToPngAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("ConvertToPNG", localClass);

    localClass = convertToBmpClass;
    if (localClass == null)
      try {
        localClass = convertToBmpClass = Class.forName("com.mitetec.ConvertToBmpAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("ConvertToBMP", localClass);

    localClass = convertToTgaClass;
    if (localClass == null)
      try {
        localClass = convertToTgaClass = Class.forName("com.mitetec.ConvertToTgaAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("ConvertToTGA", localClass);

    localClass = convertToGifClass;
    if (localClass == null)
      try {
        localClass = convertToGifClass = Class.forName("com.mitetec.ConvertToGifAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("ConvertToGIF", localClass);

    localClass = listAllNetworksClass;
    if (localClass == null)
      try {
        localClass = listAllNetworksClass = Class.forName("com.mitetec.ConnectionMenuAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("ListAllNetworks", localClass);

    localClass = listAllVirtualClass;
    if (localClass == null)
      try {
        localClass = listAllVirtualClass = Class.forName("com.mitetec.VirtualFolderListAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("ListAllVirtual", localClass);

    localClass = searchInFilesFromFilePanelClass;
    if (localClass == null)
      try {
        localClass = searchInFilesFromFilePanelClass = Class.forName("com.mitetec.SelectionAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // "SearchInFilesFromFilePanel" and the later "SearchInFiles" are two keys with different
    // classes. A lookup that drops the suffix gets the other entry, not null.
    put("SearchInFilesFromFilePanel", localClass);

    localClass = filePanelSelectClass;
    if (localClass == null)
      try {
        localClass = filePanelSelectClass = Class.forName("com.mitetec.ItemAdvanceAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // First of eleven keys with the lower-case "filepanel." prefix. The dot is just a character in
    // a flat string key and implies no nesting in the map.
    put("filepanel.Select", localClass);

    localClass = filePanelSelectAllClass;
    if (localClass == null)
      try {
        localClass = filePanelSelectAllClass = Class.forName("com.mitetec.EnterKeyAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("filepanel.SelectAll", localClass);

    localClass = filePanelDeselectAllClass;
    if (localClass == null)
      try {
        localClass = filePanelDeselectAllClass = Class.forName("com.mitetec.EnterKeyBinding");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("filepanel.DeselectAll", localClass);

    localClass = filePanelSelectAllDirectoriesClass;
    if (localClass == null)
      try {
        localClass = filePanelSelectAllDirectoriesClass = Class.forName("com.mitetec.SelectDirectoriesMenuAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("filepanel.SelectAllDirectories", localClass);

    localClass = filePanelSelectAllFilesClass;
    if (localClass == null)
      try {
        localClass = filePanelSelectAllFilesClass = Class.forName("com.mitetec.SelectAllFilesAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("filepanel.SelectAllFiles", localClass);

    localClass = filePanelInvertSelectedClass;
    if (localClass == null)
      try {
        localClass = filePanelInvertSelectedClass = Class.forName("com.mitetec.EnterKeyHandler");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("filepanel.InvertSelected", localClass);

    localClass = filePanelByFilterSelectClass;
    if (localClass == null)
      try {
        localClass = filePanelByFilterSelectClass = Class.forName("com.mitetec.SelectByFilterMenuAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("filepanel.ByFilterSelect", localClass);

    localClass = filePanelByFilterUnSelectClass;
    if (localClass == null)
      try {
        localClass = filePanelByFilterUnSelectClass = Class.forName("com.mitetec.DeselectByFilterAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("filepanel.ByFilterUnSelect", localClass);

    localClass = filePanelByFilterSelectLikeSelectedClass;
    if (localClass == null)
      try {
        localClass = filePanelByFilterSelectLikeSelectedClass = Class.forName("com.mitetec.OpenWindowAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("filepanel.ByFilterSelectLikeSelected", localClass);

    localClass = filePanelByFilterDeselectLikeSelectedClass;
    if (localClass == null)
      try {
        localClass = filePanelByFilterDeselectLikeSelectedClass = Class.forName("com.mitetec.DeselectLikeSelectedAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("filepanel.ByFilterDeselectLikeSelected", localClass);

    localClass = filePanelDeselectedDirectoriesClass;
    if (localClass == null)
      try {
        localClass = filePanelDeselectedDirectoriesClass = Class.forName("com.mitetec.ClearSelectionAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // 97th entry: the size of 97 passes the threshold of 96 (128 × 0.75), so the table grows to
    // 256 buckets. The remaining 37 entries never reach its threshold of 192.
    put("filepanel.DeselectedDirectories", localClass);

    localClass = newBackupClass;
    if (localClass == null)
      try {
        // Loads the class already loaded for "NM_Backup_Quick" through nmBackupQuickClass. forName
        // returns the existing Class without initializing it again, and both keys map to that one
        // object.
        localClass = newBackupClass = Class.forName("com.mitetec.BackupMenuAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // First of five backup keys: "NewBackup", "QuickBackup", "LaunchBackup", "ConfigurationBackup"
    // and "FindBackupConfigFile".
    put("NewBackup", localClass);

    localClass = quickBackupClass;
    if (localClass == null)
      try {
        localClass = quickBackupClass = Class.forName("com.mitetec.BackupCreateAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("QuickBackup", localClass);

    localClass = launchBackupClass;
    if (localClass == null)
      try {
        localClass = launchBackupClass = Class.forName("com.mitetec.BackupCommand");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("LaunchBackup", localClass);

    localClass = configurationBackupClass;
    if (localClass == null)
      try {
        localClass = configurationBackupClass = Class.forName("com.mitetec.BackupConfigureAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("ConfigurationBackup", localClass);

    localClass = findBackupConfigFileClass;
    if (localClass == null)
      try {
        localClass = findBackupConfigFileClass = Class.forName("com.mitetec.BackupConfigLocator");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("FindBackupConfigFile", localClass);

    localClass = filterMenuClass;
    if (localClass == null)
      try {
        localClass = filterMenuClass = Class.forName("com.mitetec.FilterMenuAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("FilterMenu", localClass);

    localClass = rotateMenuClass;
    if (localClass == null)
      try {
        localClass = rotateMenuClass = Class.forName("com.mitetec.FilterCommand");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("RotateMenu", localClass);

    localClass = resizeMenuClass;
    if (localClass == null)
      try {
        localClass = resizeMenuClass = Class.forName("com.mitetec.PictureResizeAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("ResizeMenu", localClass);

    localClass = resizeCustomMenuClass;
    if (localClass == null)
      try {
        // Same class name as in the "ResizeMenu" block just above, so this load finds the class
        // already initialized and returns the same Class object.
        localClass = resizeCustomMenuClass = Class.forName("com.mitetec.PictureResizeAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // Removing either "ResizeMenu" or "ResizeCustomMenu" from a map instance leaves the other
    // entry in place; the two share a value but not a key.
    put("ResizeCustomMenu", localClass);

    localClass = copyToSystemClipboardClass;
    if (localClass == null)
      try {
        localClass = copyToSystemClipboardClass = Class.forName("com.mitetec.ActionHandler4");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("CopyToSystemClipboard", localClass);

    localClass = cropSelectionClass;
    if (localClass == null)
      try {
        localClass = cropSelectionClass = Class.forName("com.mitetec.CropSelectionAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("CropSelection", localClass);

    localClass = cutSelectionClass;
    if (localClass == null)
      try {
        localClass = cutSelectionClass = Class.forName("com.mitetec.CutAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("CutSelection", localClass);

    localClass = picturePanelSendPictureViaEmailClass;
    if (localClass == null)
      try {
        localClass = picturePanelSendPictureViaEmailClass = Class.forName("com.mitetec.SendSelectionImageAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("PicturePanelSendPictureViaEmail", localClass);

    localClass = changeToHomeDirectoryClass;
    if (localClass == null)
      try {
        localClass = changeToHomeDirectoryClass = Class.forName("com.mitetec.ClearFlagAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("ChangeToHomeDirectory", localClass);

    localClass = openNewTabClass;
    if (localClass == null)
      try {
        localClass = openNewTabClass = Class.forName("com.mitetec.ComposeAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("OpenNewTab", localClass);

    localClass = previewPictureClass;
    if (localClass == null)
      try {
        localClass = previewPictureClass = Class.forName("com.mitetec.PreviewCommand");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("PreviewPicture", localClass);

    localClass = duplicateTabClass;
    if (localClass == null)
      try {
        localClass = duplicateTabClass = Class.forName("com.mitetec.DuplicateTabAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("DuplicateTab", localClass);

    localClass = rootDirectoryClass;
    if (localClass == null)
      try {
        localClass = rootDirectoryClass = Class.forName("com.mitetec.RootDirectoryAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("RootDirectory", localClass);

    localClass = keySpaceClass;
    if (localClass == null)
      try {
        localClass = keySpaceClass = Class.forName("com.mitetec.KeyNewDialogAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("KeySpace", localClass);

    localClass = targetSourceClass;
    if (localClass == null)
      try {
        localClass = targetSourceClass = Class.forName("com.mitetec.ToolsMenuAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("TargetSource", localClass);

    localClass = refreshDirectoryClass;
    if (localClass == null)
      try {
        localClass = refreshDirectoryClass = Class.forName("com.mitetec.RefreshDirectoryAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("RefreshDirectory", localClass);

    localClass = backHistoryClass;
    if (localClass == null)
      try {
        localClass = backHistoryClass = Class.forName("com.mitetec.BackHistoryAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("BackHistory", localClass);

    localClass = searchInFilesClass;
    if (localClass == null)
      try {
        localClass = searchInFilesClass = Class.forName("com.mitetec.SearchFileAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("SearchInFiles", localClass);

    localClass = changeToParentDirectoryClass;
    if (localClass == null)
      try {
        localClass = changeToParentDirectoryClass = Class.forName("com.mitetec.ChangeToParentDirectoryAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("ChangeToParentDirectory", localClass);

    localClass = undoTextClass;
    if (localClass == null)
      try {
        localClass = undoTextClass = Class.forName("com.mitetec.ToggleKeyAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // First of thirteen keys ending in "Text", running from "UndoText" to "SentencizeCaseText",
    // each backed by its own cache field.
    put("UndoText", localClass);

    localClass = cutTextClass;
    if (localClass == null)
      try {
        localClass = cutTextClass = Class.forName("com.mitetec.CutTextAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("CutText", localClass);

    localClass = pasteTextClass;
    if (localClass == null)
      try {
        localClass = pasteTextClass = Class.forName("com.mitetec.ActionHandler");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // "PasteText" is its own key, separate from the clipboard and network paste keys above, such
    // as "PasteFTP" and "PasteElementFromInternalClipboard".
    put("PasteText", localClass);

    localClass = copyTextClass;
    if (localClass == null)
      try {
        localClass = copyTextClass = Class.forName("com.mitetec.CopyTextAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("CopyText", localClass);

    localClass = deleteTextClass;
    if (localClass == null)
      try {
        localClass = deleteTextClass = Class.forName("com.mitetec.DeleteTextAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("DeleteText", localClass);

    localClass = selectAllTextClass;
    if (localClass == null)
      try {
        localClass = selectAllTextClass = Class.forName("com.mitetec.EditKeyAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("SelectAllText", localClass);

    localClass = findReplaceTextClass;
    if (localClass == null)
      try {
        localClass = findReplaceTextClass = Class.forName("com.mitetec.FindReplaceTextAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("FindReplaceText", localClass);

    localClass = gotoLineTextClass;
    if (localClass == null)
      try {
        localClass = gotoLineTextClass = Class.forName("com.mitetec.GotoLineTextAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("GotoLineText", localClass);

    localClass = upperCaseTextClass;
    if (localClass == null)
      try {
        localClass = upperCaseTextClass = Class.forName("com.mitetec.ConditionalEnableItem");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("UpperCaseText", localClass);

    localClass = lowerCaseTextClass;
    if (localClass == null)
      try {
        localClass = lowerCaseTextClass = Class.forName("com.mitetec.ToggleItemAction");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("LowerCaseText", localClass);

    localClass = invertCaseTextClass;
    if (localClass == null)
      try {
        localClass = invertCaseTextClass = Class.forName("com.mitetec.ComboEditorSource");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    put("InvertCaseText", localClass);

    localClass = capitalizeCaseTextClass;
    if (localClass == null)
      try {
        localClass = capitalizeCaseTextClass = Class.forName("com.mitetec.CheckBoxEditorSource");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // Second to last entry. A failure to load here or in the next block would still leave all 132
    // earlier fields cached for the next attempt.
    put("CapitalizeCaseText", localClass);

    localClass = sentencizeCaseTextClass;
    if (localClass == null)
      try {
        localClass = sentencizeCaseTextClass = Class.forName("com.mitetec.ToggleEnabledRule");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    // Final entry. Once this put returns, construction completes with 134 keys in the map. Unless
    // other code resets the cache fields, each now holds a Class, so the next construction calls
    // Class.forName for none of them.
    put("SentencizeCaseText", localClass);
  }
}
