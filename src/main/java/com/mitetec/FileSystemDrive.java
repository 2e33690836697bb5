/*
 * Wraps a file entry that stands for a drive and derives its letter, label, display name and
 * system type description on demand. Each result is cached in a field until reset or setFile
 * clears it. Type descriptions come from the Swing FileSystemView and are looked up only on
 * Windows. The local-disk, D-drive and removable checks search those cached strings by substring,
 * and the floppy check compares the display name. When deriving the letter or label throws, the
 * error is printed and the entry's own name is used instead.
 */
package com.mitetec;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

public final class FileSystemDrive implements Lifecycle {
  /**
   * Created only when not running on Windows.
   */
  private static final JFileChooser fileChooser = PlatformInfo.isWindows
    ? null
    : new JFileChooser();    
  /**
   * Upper-case drive letters for which toString skips the system display name. The list starts
   * empty.
   */
  private static List driveLetters = new ArrayList();
  
  public FileEntry2 file = null;
  
  private String name = null;
  private String label = null;
  private String letter = null;
  /**
   * Drive name given to the constructor. It survives reset, the drive letter is parsed from it,
   * and it is the label fallback.
   */
  private String rawName = "";
  public String typeDescription = null;
  
  public FileSystemDrive( FileEntry2 fileEntry, String driveName ) {
    file = fileEntry;
    rawName = driveName;
  }  

    /**
     * Clears every cached value before taking the new entry, so the next getters derive from it.
     * Passing anything that is not a FileEntry2 fails the cast.
     */
    public final void setFile( Object fileEntry )
    {
        reset();
        file = (FileEntry2) fileEntry;
        typeDescription = null;
    }

    /**
     * Drops the entry and the cached strings but keeps rawName, so getDriveLetter and the label
     * fallback can still use it.
     */
    public final void reset()
    {
        file = null;
        label = null;
        letter = null;
        typeDescription = null;
        name = null;
    }

    public final void dispose()
    {
        reset();
    }

    public final void finalize()
        throws Throwable
    {
        reset();
        super.finalize();
    }

    /**
     * Takes everything before the last colon of rawName and upper-cases it, then caches the
     * result. For example "c:\" gives "C", and "usb" with no colon gives "USB".
     */
    public final String getDriveLetter()
    {
        if(letter == null)
            try
            {
                String driveLabel = String.valueOf(rawName);
                int i = driveLabel.lastIndexOf(":");
                if(i == -1)
                    i = driveLabel.length();
                letter = driveLabel.substring(0, i).toUpperCase();
            }
            catch(Exception exception1)
            {
                exception1.printStackTrace();
                letter = String.valueOf(file.getName());
            }
        return letter;
    }

    /**
     * Uses the system display name only for a non-floppy drive whose letter is not in
     * driveLetters. If that name is blank or was not taken, the label falls back to rawName. The
     * label is cached until reset.
     */
    public final String toString()
    {
        if(label == null)
            try
            {
                File file1 = (File)file.getValue();
                if(FileSystemView.getFileSystemView().isDrive(file1) && !FileSystemView.getFileSystemView().isFloppyDrive(file1) && driveLetters.indexOf(getDriveLetter().toUpperCase()) == -1)
                    label = (new StringBuffer()).append(FileSystemView.getFileSystemView().getSystemDisplayName(file1)).toString();
                if(TextUtils.isBlank(label))
                    label = rawName;
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                label = String.valueOf(file.getName());
            }
        return label;
    }

    /**
     * True when the type description contains "local disk" in any case. Off Windows this stays
     * false unless setTypeDescription supplied a description.
     */
    public final boolean isLocalDisk()
    {
        if(getTypeDescription() != null && getTypeDescription().toLowerCase().indexOf("local disk") > -1)
            return true;
        else
            return false;
    }

    public final boolean isDDrive()
    {
        if(getTypeDescription() != null && getTypeDescription().toLowerCase().indexOf("d drive") > -1)
            return true;
        else
            return false;
    }

    /**
     * A found description is cached. A null result is looked up again on the next call.
     */
    public final String getTypeDescription()
    {
        if(typeDescription == null && PlatformInfo.isWindows)
            if(fileChooser != null)
                synchronized(fileChooser)
                {
                    typeDescription = fileChooser.getFileSystemView().getSystemTypeDescription((File)file.getValue());
                }
            else
                typeDescription = FileSystemView.getFileSystemView().getSystemTypeDescription((File)file.getValue());
        return typeDescription;
    }

    /**
     * Floppy drives get the fixed word "Floppy", which isFloppy compares against. Other drives use
     * the system display name. The result is cached until reset.
     */
    public final String getDisplayName()
    {
        if(name == null)
        {
            StringBuffer stringbuffer = new StringBuffer(20);
            if(FileSystemView.getFileSystemView().isFloppyDrive((File)file.getValue()))
                stringbuffer.append("Floppy");
            else
                stringbuffer.append(FileSystemView.getFileSystemView().getSystemDisplayName((File)file.getValue()));
            name = stringbuffer.toString();
        }
        return name;
    }

    public final FileEntry2 getFile()
    {
        return file;
    }

    public final boolean isFloppy()
    {
        if(getDisplayName() != null && getDisplayName().equalsIgnoreCase("Floppy"))
            return true;
        else
            return false;
    }

    public final boolean isRemovable()
    {
        if(getTypeDescription() != null && getTypeDescription().toLowerCase().indexOf("removable disk") > -1)
            return true;
        else
            return false;
    }

    /**
     * Cuts the display name at its first opening parenthesis, then upper-cases and trims it. For
     * example "Local Disk (C:)" gives "LOCAL DISK". Nothing is cached, and an empty string is
     * returned if this throws.
     */
    public final String getShortName()
    {
        try
        {
            String descr = String.valueOf(getDisplayName());
            int i = descr.indexOf("(");
            if(i <= -1)
                i = descr.length();
            return descr.substring(0, i).toUpperCase().trim();
        }
        catch(Exception exception1)
        {
            exception1.printStackTrace();
        }
        return "";
    }

    /**
     * A preset non-null description stops getTypeDescription from asking the system.
     */
    public final void setTypeDescription( String typeDesc )
    {
        typeDescription = typeDesc;
    }

}
