package com.mitetec;

public final class ActionClassRegistry extends ClassRegistry {
   public static Class altLetterSearchFileClass;
   public static Class backHistoryClass;
   public static Class byFilterDeselectClass;
   public static Class byFilterDeselectLikeSelectedClass;
   public static Class byFilterSelectClass;
   public static Class byFilterSelectLikeSelectedClass;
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
   public static Class checksumClass;

   public ActionClassRegistry() {
      Class actionClass;
      if((actionClass = altLetterSearchFileClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.lb");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         altLetterSearchFileClass = actionClass;
      }

      this.put("AltLetterSearchFile", actionClass);
      if((actionClass = backHistoryClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.bsa");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         backHistoryClass = actionClass;
      }

      this.put("BackHistory", actionClass);
      if((actionClass = byFilterDeselectClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.bsl");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         byFilterDeselectClass = actionClass;
      }

      this.put("ByFilterDeselect", actionClass);
      if((actionClass = byFilterDeselectLikeSelectedClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ana");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         byFilterDeselectLikeSelectedClass = actionClass;
      }

      this.put("ByFilterDeselectLikeSelected", actionClass);
      if((actionClass = byFilterSelectClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.bvt");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         byFilterSelectClass = actionClass;
      }

      this.put("ByFilterSelect", actionClass);
      if((actionClass = byFilterSelectLikeSelectedClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.aww");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         byFilterSelectLikeSelectedClass = actionClass;
      }

      this.put("ByFilterSelectLikeSelected", actionClass);
      if((actionClass = changeDriveLetterF1Class) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ccc");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         changeDriveLetterF1Class = actionClass;
      }

      this.put("ChangeDriveLetterF1", actionClass);
      if((actionClass = changeDriveLetterF2Class) == null) {
         try {
            actionClass = Class.forName("com.mitetec.axz");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         changeDriveLetterF2Class = actionClass;
      }

      this.put("ChangeDriveLetterF2", actionClass);
      if((actionClass = changeFilesNameClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.vy");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         changeFilesNameClass = actionClass;
      }

      this.put("ChangeFilesName", actionClass);
      if((actionClass = openWithListClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.aga");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         openWithListClass = actionClass;
      }

      this.put("OpenWithList", actionClass);
      if((actionClass = changePassiveColumnWidthClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.awt");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         changePassiveColumnWidthClass = actionClass;
      }

      this.put("ChangePassiveColumnWidth", actionClass);
      if((actionClass = changeToHomeDirectoryClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.bfk");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         changeToHomeDirectoryClass = actionClass;
      }

      this.put("ChangeToHomeDirectory", actionClass);
      if((actionClass = changeToParentDirectoryClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ds");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         changeToParentDirectoryClass = actionClass;
      }

      this.put("ChangeToParentDirectory", actionClass);
      if((actionClass = clickOnListViewClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.box");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         clickOnListViewClass = actionClass;
      }

      this.put("ClickOnListView", actionClass);
      if((actionClass = targetSourceClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.btt");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         targetSourceClass = actionClass;
      }

      this.put("TargetSource", actionClass);
      if((actionClass = copyFileToTheSameDirectoryClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.qx");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         copyFileToTheSameDirectoryClass = actionClass;
      }

      this.put("CopyFileToTheSameDirectory", actionClass);
      if((actionClass = createNewFileShiftF4Class) == null) {
         try {
            actionClass = Class.forName("com.mitetec.axq");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         createNewFileShiftF4Class = actionClass;
      }

      this.put("CreateNewFileShiftF4", actionClass);
      if((actionClass = deselectAllClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.bmk");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         deselectAllClass = actionClass;
      }

      this.put("DeselectAll", actionClass);
      if((actionClass = invertSelectedClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.arh");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         invertSelectedClass = actionClass;
      }

      this.put("InvertSelected", actionClass);
      if((actionClass = invertSelectedDirectoriesClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.bfy");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         invertSelectedDirectoriesClass = actionClass;
      }

      this.put("InvertSelectedDirectories", actionClass);
      if((actionClass = invertSelectedFilesClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.bpj");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         invertSelectedFilesClass = actionClass;
      }

      this.put("InvertSelectedFiles", actionClass);
      if((actionClass = keyDownClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.btq");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         keyDownClass = actionClass;
      }

      this.put("KeyDown", actionClass);
      if((actionClass = keyEndClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.it");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         keyEndClass = actionClass;
      }

      this.put("KeyEnd", actionClass);
      if((actionClass = keyHomeClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.blm");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         keyHomeClass = actionClass;
      }

      this.put("KeyHome", actionClass);
      if((actionClass = keyInsertClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.adk");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         keyInsertClass = actionClass;
      }

      this.put("KeyInsert", actionClass);
      if((actionClass = keyLeftRightClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.no");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         keyLeftRightClass = actionClass;
      }

      this.put("KeyLeftRight", actionClass);
      if((actionClass = keySpaceClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.agy");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         keySpaceClass = actionClass;
      }

      this.put("KeySpace", actionClass);
      if((actionClass = keyTabClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.bxe");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         keyTabClass = actionClass;
      }

      this.put("KeyTab", actionClass);
      if((actionClass = keyUpClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.boa");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         keyUpClass = actionClass;
      }

      this.put("KeyUp", actionClass);
      if((actionClass = refreshDirectoryClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.blt");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         refreshDirectoryClass = actionClass;
      }

      this.put("RefreshDirectory", actionClass);
      if((actionClass = rootDirectoryClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.bue");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         rootDirectoryClass = actionClass;
      }

      this.put("RootDirectory", actionClass);
      if((actionClass = searchInFilesClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.bjw");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         searchInFilesClass = actionClass;
      }

      this.put("SearchInFiles", actionClass);
      if((actionClass = selectAllClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.bho");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         selectAllClass = actionClass;
      }

      this.put("SelectAll", actionClass);
      if((actionClass = selectAllDirectoriesClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.bwl");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         selectAllDirectoriesClass = actionClass;
      }

      this.put("SelectAllDirectories", actionClass);
      if((actionClass = selectAllFilesClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.bmc");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         selectAllFilesClass = actionClass;
      }

      this.put("SelectAllFiles", actionClass);
      if((actionClass = sortViewByClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.pm");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         sortViewByClass = actionClass;
      }

      this.put("SortViewBy", actionClass);
      if((actionClass = showPopupToolbarClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.hb");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         showPopupToolbarClass = actionClass;
      }

      this.put("ShowPopupToolbar", actionClass);
      if((actionClass = openNewTabClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.xy");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         openNewTabClass = actionClass;
      }

      this.put("OpenNewTab", actionClass);
      if((actionClass = duplicateTabClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.alp");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         duplicateTabClass = actionClass;
      }

      this.put("DuplicateTab", actionClass);
      if((actionClass = quickBackupClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.bqx");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         quickBackupClass = actionClass;
      }

      this.put("QuickBackup", actionClass);
      if((actionClass = listAllNetworksClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.avf");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         listAllNetworksClass = actionClass;
      }

      this.put("ListAllNetworks", actionClass);
      if((actionClass = listAllVirtualClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ahm");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         listAllVirtualClass = actionClass;
      }

      this.put("ListAllVirtual", actionClass);
      if((actionClass = previewPictureClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.er");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         previewPictureClass = actionClass;
      }

      this.put("PreviewPicture", actionClass);
      if((actionClass = testArchiveClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.bjt");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         testArchiveClass = actionClass;
      }

      this.put("TestArchive", actionClass);
      if((actionClass = unpackArchiveClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ces");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         unpackArchiveClass = actionClass;
      }

      this.put("UnpackArchive", actionClass);
      if((actionClass = unpackArchive2Class) == null) {
         try {
            actionClass = Class.forName("com.mitetec.bmh");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         unpackArchive2Class = actionClass;
      }

      this.put("UnpackArchive2", actionClass);
      if((actionClass = addToZipArchiveClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.bnl");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         addToZipArchiveClass = actionClass;
      }

      this.put("AddToZipArchive", actionClass);
      if((actionClass = addToArchiveMenuClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ho");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         addToArchiveMenuClass = actionClass;
      }

      this.put("AddToArchiveMenu", actionClass);
      if((actionClass = createSFVClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.bgh");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         createSFVClass = actionClass;
      }

      this.put("CreateSFV", actionClass);
      if((actionClass = createMD5Class) == null) {
         try {
            actionClass = Class.forName("com.mitetec.lx");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         createMD5Class = actionClass;
      }

      this.put("CreateMD5", actionClass);
      if((actionClass = createSHAClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.bqh");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         createSHAClass = actionClass;
      }

      this.put("CreateSHA", actionClass);
      if((actionClass = createCRC16Class) == null) {
         try {
            actionClass = Class.forName("com.mitetec.bwn");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         createCRC16Class = actionClass;
      }

      this.put("CreateCRC16", actionClass);
      if((actionClass = createCRC32Class) == null) {
         try {
            actionClass = Class.forName("com.mitetec.ch");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         createCRC32Class = actionClass;
      }

      this.put("CreateCRC32", actionClass);
      if((actionClass = checksumClass) == null) {
         try {
            actionClass = Class.forName("com.mitetec.aky");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }

         checksumClass = actionClass;
      }

      this.put("Checksum", actionClass);
   }
}
