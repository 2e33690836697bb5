/*
 * Builds a registry of action classes keyed by command name. The constructor registers each key
 * with a Class, loading most classes by fully qualified name and caching each in its own public
 * static field, so a later registry skips the name lookup. The last few keys use class literals
 * instead. Registration runs in a fixed order, and a class that cannot be found aborts
 * construction with an error, so every key after it stays unregistered.
 */
package com.mitetec;

public final class ActionClassRegistry extends ClassRegistry {
   /**
    * Cache for the class registered as AltLetterSearchFile. This field and every field down to
    * checksumClass follow one rule: null means the constructor loads the class by name and stores
    * it here, while any non-null value, wherever it came from, is registered directly without a
    * lookup.
    */
   public static Class altLetterSearchFileClass;
   public static Class backHistoryClass;
   public static Class byFilterDeselectClass;
   public static Class byFilterDeselectLikeSelectedClass;
   public static Class byFilterSelectClass;
   public static Class byFilterSelectLikeSelectedClass;
   /**
    * changeDriveLetterF1Class and changeDriveLetterF2Class are separate caches although both are
    * filled from the same class name, so overriding one leaves the other key on the loaded class.
    */
   public static Class changeDriveLetterF1Class;
   public static Class changeDriveLetterF2Class;
   public static Class changeFilesNameClass;
   public static Class openWithListClass;
   public static Class changePassiveColumnWidthClass;
   public static Class changeToHomeDirectoryClass;
   public static Class changeToParentDirectoryClass;
   public static Class clickOnListViewClass;
   public static Class targetSourceClass;
   public static Class copyFileToTheSameDirectoryClass;
   public static Class createNewFileShiftF4Class;
   public static Class deselectAllClass;
   public static Class invertSelectedClass;
   public static Class invertSelectedDirectoriesClass;
   public static Class invertSelectedFilesClass;
   public static Class keyDownClass;
   public static Class keyEndClass;
   public static Class keyHomeClass;
   public static Class keyInsertClass;
   public static Class keyLeftRightClass;
   public static Class keySpaceClass;
   public static Class keyTabClass;
   public static Class keyUpClass;
   public static Class refreshDirectoryClass;
   public static Class rootDirectoryClass;
   public static Class searchInFilesClass;
   public static Class selectAllClass;
   public static Class selectAllDirectoriesClass;
   public static Class selectAllFilesClass;
   public static Class sortViewByClass;
   public static Class showPopupToolbarClass;
   public static Class openNewTabClass;
   public static Class duplicateTabClass;
   public static Class quickBackupClass;
   public static Class listAllNetworksClass;
   public static Class listAllVirtualClass;
   public static Class previewPictureClass;
   public static Class testArchiveClass;
   public static Class unpackArchiveClass;
   public static Class unpackArchive2Class;
   public static Class addToZipArchiveClass;
   public static Class addToArchiveMenuClass;
   public static Class createSFVClass;
   public static Class createMD5Class;
   public static Class createSHAClass;
   public static Class createCRC16Class;
   public static Class createCRC32Class;
   /**
    * Checksum is the last key registered through a cache field; the keys registered after it have
    * no field of their own.
    */
   public static Class checksumClass;

   /**
    * Runs all registrations on every construction. Only a construction that finds a field null
    * pays for Class.forName; later ones read the cached fields. Changing a field after this runs
    * does not alter entries already put, since put received the Class reference itself.
    */
   public ActionClassRegistry() {
      // One local is reused by every block: it ends each block holding either the cached or the
      // freshly loaded class, and that is what gets registered.
      Class actionClass;
      // The assignment inside the condition reads the cache once. For example, with
      // altLetterSearchFileClass already set, the try block is skipped and the existing class goes
      // straight to put.
      if((actionClass = altLetterSearchFileClass) == null) {
         try {
            // Class.forName with one argument loads through this class's own loader and runs the
            // target's static initializers, so those side effects happen here on first
            // registration.
            actionClass = Class.forName("com.mitetec.TypeKeyHandler");
         } catch (ClassNotFoundException e) {
            // Rewraps the checked exception as an Error so the constructor needs no throws clause.
            // Only the message is kept, not the exception as cause, and construction stops before
            // any later key is registered.
            throw new NoClassDefFoundError(e.getMessage());
         }

         // Storing the result means a registry built later skips this lookup for the same key.
         altLetterSearchFileClass = actionClass;
      }

      // Sits outside the if so the key is registered whether the class came from the cache or from
      // the lookup.
      this.put("AltLetterSearchFile", actionClass);
      // Same lazy pattern for the history-back entry; from here on each block differs only in
      // cache field, class name and key.
      if((actionClass = backHistoryClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.BackHistoryAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         backHistoryClass = actionClass;
      }

      this.put("BackHistory", actionClass);
      // The two deselect keys are filled from different class names, and each keeps its own cache
      // field.
      if((actionClass = byFilterDeselectClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.DeselectByFilterAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         byFilterDeselectClass = actionClass;
      }

      this.put("ByFilterDeselect", actionClass);
      if((actionClass = byFilterDeselectLikeSelectedClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.DeselectLikeSelectedAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         byFilterDeselectLikeSelectedClass = actionClass;
      }

      this.put("ByFilterDeselectLikeSelected", actionClass);
      // The select pair mirrors the deselect pair above: two keys, two cache fields, two class
      // names.
      if((actionClass = byFilterSelectClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.DelegatingKeyAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         byFilterSelectClass = actionClass;
      }

      this.put("ByFilterSelect", actionClass);
      if((actionClass = byFilterSelectLikeSelectedClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ExtensionSelectAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         byFilterSelectLikeSelectedClass = actionClass;
      }

      this.put("ByFilterSelectLikeSelected", actionClass);
      // F1 and F2 both name ChangeDriveAction. On a fresh start each block calls Class.forName for
      // it, and the second call returns the already loaded Class, so both keys get the same object
      // unless a field was set beforehand.
      if((actionClass = changeDriveLetterF1Class) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ChangeDriveAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         changeDriveLetterF1Class = actionClass;
      }

      this.put("ChangeDriveLetterF1", actionClass);
      // Its own null check lets changeDriveLetterF2Class be pre-set independently of the F1 field.
      if((actionClass = changeDriveLetterF2Class) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ChangeDriveAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         changeDriveLetterF2Class = actionClass;
      }

      this.put("ChangeDriveLetterF2", actionClass);
      // Rename entry. As with every block, a missing class here stops the constructor, so all keys
      // from this one onward stay unregistered.
      if((actionClass = changeFilesNameClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.RenameFileAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         changeFilesNameClass = actionClass;
      }

      this.put("ChangeFilesName", actionClass);
      // Registered after ChangeFilesName and before ChangePassiveColumnWidth; the order only
      // matters when a lookup fails, because it decides which keys were already put.
      if((actionClass = openWithListClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.OpenWithAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         openWithListClass = actionClass;
      }

      this.put("OpenWithList", actionClass);
      // Loaded by name like the entries before it; nothing else in the constructor depends on this
      // class.
      if((actionClass = changePassiveColumnWidthClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.SyncSelectionAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         changePassiveColumnWidthClass = actionClass;
      }

      this.put("ChangePassiveColumnWidth", actionClass);
      // The home and parent directory keys follow; each still checks its own field before loading.
      if((actionClass = changeToHomeDirectoryClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ClearFlagAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         changeToHomeDirectoryClass = actionClass;
      }

      this.put("ChangeToHomeDirectory", actionClass);
      if((actionClass = changeToParentDirectoryClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ChangeToParentDirectoryAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         changeToParentDirectoryClass = actionClass;
      }

      this.put("ChangeToParentDirectory", actionClass);
      // List-view click entry, resolved once and then reused from clickOnListViewClass.
      if((actionClass = clickOnListViewClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.FileOpenCommand");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         clickOnListViewClass = actionClass;
      }

      this.put("ClickOnListView", actionClass);
      if((actionClass = targetSourceClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ToolsMenuAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         targetSourceClass = actionClass;
      }

      this.put("TargetSource", actionClass);
      // Copying within the same directory gets its own class; the plain CopyFiles key further down
      // uses a class literal instead and has no cache field.
      if((actionClass = copyFileToTheSameDirectoryClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.CopyFilesCommand");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         copyFileToTheSameDirectoryClass = actionClass;
      }

      this.put("CopyFileToTheSameDirectory", actionClass);
      if((actionClass = createNewFileShiftF4Class) == null) {
         try {
            actionClass = Class.forName("com.mitetec.CreateNewFileAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         createNewFileShiftF4Class = actionClass;
      }

      this.put("CreateNewFileShiftF4", actionClass);
      // Selection entries start here: DeselectAll, then three invert variants, each with a
      // separate class and cache field.
      if((actionClass = deselectAllClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.KeyActionHandler2");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         deselectAllClass = actionClass;
      }

      this.put("DeselectAll", actionClass);
      if((actionClass = invertSelectedClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.InvertSelectionAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         invertSelectedClass = actionClass;
      }

      this.put("InvertSelected", actionClass);
      if((actionClass = invertSelectedDirectoriesClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ToggleSelectionKeyAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         invertSelectedDirectoriesClass = actionClass;
      }

      this.put("InvertSelectedDirectories", actionClass);
      if((actionClass = invertSelectedFilesClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ToggleSelectionAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         invertSelectedFilesClass = actionClass;
      }

      this.put("InvertSelectedFiles", actionClass);
      // The cursor-key entries from KeyDown to KeyUp follow, each bound to its own class.
      if((actionClass = keyDownClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.WrapIndexCommand");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         keyDownClass = actionClass;
      }

      this.put("KeyDown", actionClass);
      // KeyEnd and KeyHome are loaded from different class names, so each key can be overridden
      // alone through its field.
      if((actionClass = keyEndClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.PreviousIndexAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         keyEndClass = actionClass;
      }

      this.put("KeyEnd", actionClass);
      if((actionClass = keyHomeClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.FirstIndexAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         keyHomeClass = actionClass;
      }

      this.put("KeyHome", actionClass);
      if((actionClass = keyInsertClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ItemAdvanceAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         keyInsertClass = actionClass;
      }

      this.put("KeyInsert", actionClass);
      if((actionClass = keyLeftRightClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.PageMoveAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         keyLeftRightClass = actionClass;
      }

      this.put("KeyLeftRight", actionClass);
      if((actionClass = keySpaceClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.KeyNewDialogAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         keySpaceClass = actionClass;
      }

      this.put("KeySpace", actionClass);
      // Like every entry, KeyTab is registered as a Class, not an instance; no instance is created
      // anywhere in this constructor.
      if((actionClass = keyTabClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.NextPanelCommand");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         keyTabClass = actionClass;
      }

      this.put("KeyTab", actionClass);
      if((actionClass = keyUpClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.DecrementKeyAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         keyUpClass = actionClass;
      }

      this.put("KeyUp", actionClass);
      // Directory entries for refresh and root, each lazily loaded.
      if((actionClass = refreshDirectoryClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.RefreshDirectoryAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         refreshDirectoryClass = actionClass;
      }

      this.put("RefreshDirectory", actionClass);
      if((actionClass = rootDirectoryClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.RootDirectoryAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         rootDirectoryClass = actionClass;
      }

      this.put("RootDirectory", actionClass);
      if((actionClass = searchInFilesClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.SearchFileAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         searchInFilesClass = actionClass;
      }

      this.put("SearchInFiles", actionClass);
      // Three select-all keys follow, each loaded from a different class name.
      if((actionClass = selectAllClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.SelectAllHandler");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         selectAllClass = actionClass;
      }

      this.put("SelectAll", actionClass);
      // Uses selectAllDirectoriesClass as its cache, separate from the selectAllClass field used
      // just above.
      if((actionClass = selectAllDirectoriesClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.SelectAllAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         selectAllDirectoriesClass = actionClass;
      }

      this.put("SelectAllDirectories", actionClass);
      if((actionClass = selectAllFilesClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.SelectAllFilesAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         selectAllFilesClass = actionClass;
      }

      this.put("SelectAllFiles", actionClass);
      if((actionClass = sortViewByClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.FunctionKeyHandler");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         sortViewByClass = actionClass;
      }

      this.put("SortViewBy", actionClass);
      if((actionClass = showPopupToolbarClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ShowContextMenuAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         showPopupToolbarClass = actionClass;
      }

      this.put("ShowPopupToolbar", actionClass);
      // Tab entries OpenNewTab and DuplicateTab, each resolved once and cached.
      if((actionClass = openNewTabClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ComposeAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         openNewTabClass = actionClass;
      }

      this.put("OpenNewTab", actionClass);
      if((actionClass = duplicateTabClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.DuplicateTabAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         duplicateTabClass = actionClass;
      }

      this.put("DuplicateTab", actionClass);
      if((actionClass = quickBackupClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.BackupCreateAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         quickBackupClass = actionClass;
      }

      this.put("QuickBackup", actionClass);
      // Network and virtual listing entries, loaded by name in this order.
      if((actionClass = listAllNetworksClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ConnectionMenuAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         listAllNetworksClass = actionClass;
      }

      this.put("ListAllNetworks", actionClass);
      if((actionClass = listAllVirtualClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.VirtualFolderListAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         listAllVirtualClass = actionClass;
      }

      this.put("ListAllVirtual", actionClass);
      if((actionClass = previewPictureClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.PreviewCommand");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         previewPictureClass = actionClass;
      }

      this.put("PreviewPicture", actionClass);
      // Archive entries follow: a test entry, two unpack variants with separate classes and
      // caches, and two add-to-archive variants.
      if((actionClass = testArchiveClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.TestArchiveAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         testArchiveClass = actionClass;
      }

      this.put("TestArchive", actionClass);
      if((actionClass = unpackArchiveClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ItemLabelFormatter");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         unpackArchiveClass = actionClass;
      }

      this.put("UnpackArchive", actionClass);
      // UnpackArchive2 keeps its own cache field, apart from unpackArchiveClass, and loads a
      // different class.
      if((actionClass = unpackArchive2Class) == null) {
         try {
            actionClass = Class.forName("com.mitetec.UnpackArchive2Action");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         unpackArchive2Class = actionClass;
      }

      this.put("UnpackArchive2", actionClass);
      if((actionClass = addToZipArchiveClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.AddToZipArchiveAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         addToZipArchiveClass = actionClass;
      }

      this.put("AddToZipArchive", actionClass);
      if((actionClass = addToArchiveMenuClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ArchiveAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         addToArchiveMenuClass = actionClass;
      }

      this.put("AddToArchiveMenu", actionClass);
      // Checksum-creation entries, one class per format, each loaded on first construction and
      // cached.
      if((actionClass = createSFVClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.SfvExtensionFilter");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         createSFVClass = actionClass;
      }

      this.put("CreateSFV", actionClass);
      if((actionClass = createMD5Class) == null) {
         try {
            actionClass = Class.forName("com.mitetec.Md5Checksum");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         createMD5Class = actionClass;
      }

      this.put("CreateMD5", actionClass);
      // As with its neighbours, a failure here leaves CreateCRC16, CreateCRC32, Checksum and the
      // class-literal keys unregistered.
      if((actionClass = createSHAClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ShaChecksum");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         createSHAClass = actionClass;
      }

      this.put("CreateSHA", actionClass);
      if((actionClass = createCRC16Class) == null) {
         try {
            actionClass = Class.forName("com.mitetec.Crc16Checksum");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         createCRC16Class = actionClass;
      }

      this.put("CreateCRC16", actionClass);
      if((actionClass = createCRC32Class) == null) {
         try {
            actionClass = Class.forName("com.mitetec.CreateCrc32Action");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         createCRC32Class = actionClass;
      }

      this.put("CreateCRC32", actionClass);
      // Last cache-backed entry; if this lookup fails, the class-literal keys below are never
      // registered either.
      if((actionClass = checksumClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ChecksumAction");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         checksumClass = actionClass;
      }

      this.put("Checksum", actionClass);
      // the function keys of the option bars of the file-panel pairs
      this.put("CopyFiles", TaskDefaults.class);
      this.put("MoveFiles", FileMoveAction.class);
      this.put("CreateDirectory", NewDirectoryAction.class);
      this.put("DeleteFiles", DeleteFilesAction.class);
      // the key that reads the bookmark rows of the file panel anew
      this.put("RefreshBookmarks", DefaultKeyAction.class);
   }
}
