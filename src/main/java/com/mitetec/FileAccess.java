package com.mitetec;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Access to one file system for the file manager: listing, navigation, path handling and streams.
 * The string constants name the kinds of file system.
 */
public interface FileAccess extends FileSystemBase {
	/**
	 * Path which defines the top of a local system's directory tree.
	 */
	public String MAIN_ROOT = "MAIN";
	/**
	 * Local Filesystem.
	 */
	public String LOCAL = "local";
	/**
	 * Virtual Filesystem Manager
	 */
	public String VFSM = "vfsm";
	/**
	 * FTP
	 */
	public String FTP = "ftp";
	/**
	 * SFTP
	 */
	public String SFTP = "sftp";
	/**
	 * SMB
	 */
	public String SMB = "smb";
	/**
	 * String containing characters indicating the parent directory in a directory path.
	 */
	public String PARENT_DIR = "/../";
	/**
	 * Value identifying a file entry.
	 */
	public byte FILE_TYPE = 8;
	/**
	 * Value identifying a filesystem directory object
	 */
	public byte FOLDER_TYPE = 3;
	
	/**
	 * Like every field of an interface, this and the constants above are implicitly public static
	 * final, so implementers cannot reassign them.
	 */
	public String CONNECTION_KEY = "connection";
	
	public Class getEntryClass();

	public String getProtocol();

	/**
	 * Lists the given directory into the entry buffer of the file system, directories first, sorted by the comparator.
	 */
	public SampleBuffer listEntries(WorkspaceController application, byte fileType, FileEntry2 entry, FileNameComparator nameComparator, String destination, boolean flag) throws Exception;

	public void ensureCapacity(int i);

	/**
	 * Returns the current working directory.
	 * 
	 * @return the current working directory.
	 */
	public FileEntry2 getCurrentDirectory();


	/**
	 * Returns the path of the current working directory.
	 * 
	 * @return the path of the current working directory
	 */
	public String getCurrentPath();

	/**
	 * Returns an array of file objects corresponding to the files in the
	 * directory which is passed in as a parameter where the file type is set by a byte value.
	 * 
	 * @return an array of file objects corresponding to the files in the directory.
	 */
	public Object[] listChildObjects(FileEntry2 output, byte fileType) throws Exception;

	/**
	 * Disconnects from the active connection to the filesystem.
	 */
	public void disconnect();

	/**
	 * Sets the current working directory and its path.
	 */
	public void setCurrentFile(FileEntry2 toFile, String s) throws Exception;


	/**
	 * Returns the root of the given path.
	 * 
	 * @return the root path.
	 * @param path
	 *            the path whose root is wanted.
	 */
	public String getRootPath(String path);

	/**
	 * Computes the root of the given path, without the cache of getRootPath.
	 * 
	 * @return the root path
	 * @param path
	 *            the path whose root is wanted
	 */
	public String computeRoot(String path);

	/**
	 * Tests whether a particular path string is the root of the file system.
	 * 
	 * @return TRUE if the path is a root,else FALSE.
	 * @param path
	 *            to be tested during filesystem access.
	 */
	public boolean isRootPath(String path);

	public ItemInfo3 getCachePolicy();

	public boolean isRemote();

	/**
	 * Overload without an entry. The overload that takes an entry gives a path for screen display
	 * only.
	 */
	public String getDisplayPath();

	public String getLocationPath(FileEntry2 selectedUrl);

	/**
	 * Returns the executable type of the file represented by this file object, if the file system knows it.
	 * 
	 * @return an string containing the type, or null
	 */
	public String getFileName(FileEntry2 selectedUrl);

	/**
	 * Deletes the file or directory represented by this file object.
	 * 
	 * @return true if it was deleted.
	 */
	public boolean deleteFile(FileEntry2 selectedUrl);

	/**
	 * Acquires a handle to pass to the stream methods; the caller releases it when done.
	 */
	public AbstractPlugin createStreamFactory();

	public boolean closeLocation(FileEntry2 selectedUrl);

	public boolean accept(FileEntry2 selectedUrl, Configurable dialog);

	/**
	 * The last argument is the handle from createStreamFactory. The caller releases it when done,
	 * as saveFiles does with reset in a finally block, even if writing fails.
	 */
	public InputStream openInputStream(FileEntry2 selectedUrl, AbstractPlugin fileAccess) throws Exception;

	/**
	 * Opens an output stream on the file with the given name.
	 * 
	 * @return the output stream
	 */
	public OutputStream openOutputStream(String filename, boolean flag, AbstractPlugin fileAccess) throws Exception;

	/**
	 * Opens an output stream on the given file entry.
	 * 
	 * @return the output stream
	 */
	public OutputStream openOutputStreamOf(FileEntry2 selectedUrl, boolean flag, AbstractPlugin fileAccess) throws Exception;

	/**
	 * 
	 * @return TRUE if the entry can be listed as it is, FALSE if it must be resolved first.
	 * @param selectedUrl
	 *            the entry to be tested.
	 */
	public boolean isAbsolutePath(FileEntry2 selectedUrl);

	/**
	 * Gets the parent file object of this entity object.
	 * 
	 * @return the parent
	 */
	public FileEntry2 getParentEntry(FileEntry2 selectedUrl);

	/**
	 * Gets a string version of the path that addresses this object.
	 * 
	 * @return the URL as a string
	 */
	public String getUrl(FileEntry2 selectedUrl);

	/**
	 * Returns the path for the object represented by this file access.
	 * 
	 * @return the path
	 */
	public String getPathString(FileEntry2 selectedUrl);

	/**
	 * Only use as a path to display on the screen.
	 */
	public String getDisplayPath(FileEntry2 path);

	/**
	 * Returns the path of the parent of the file.
	 */
	public String getParentPath(FileEntry2 file);

	/**
	 * For entries where isAbsolutePath returns false, which must be resolved before they can be
	 * listed.
	 */
	public FileEntry2 resolve(FileEntry2 selectedUrl);

	public String normalizePath(FileEntry2 selectedUrl) throws Exception;

	public FileEntry2 getCanonicalFile2(FileEntry2 selectedUrl) throws Exception;

	/**
	 * saveFiles calls this on the data folder with true before it opens the list file, so a first
	 * save has a folder to write into.
	 */
	public boolean createEntry(FileEntry2 selectedUrl, boolean permissions) throws Exception;

	public boolean renameFile(FileEntry2 newFile, FileEntry2 selectedUrl);

	/**
	 * Sets the lastModified to the passed date value.
	 * 
	 * @return TRUE if update is successful,else FALSE.
	 */
	public boolean setModifiedTime(FileEntry2 selectedUrl, long string);

	/**
	 * Test for Local File System.
	 */
	public boolean isLocalFileSystem();

	/**
	 * Declared without public but still public, as every interface method is.
	 */
	List getArchiveExtensions();

	public String getSeparator();

	public FileEntry2 fromObject(Object o);

	/**
	 * Used to turn saved path strings back into entries. It is also used for folders that may not
	 * exist yet, as with the data folder in saveFiles.
	 */
	public FileEntry2 fromPath(String path);

	public void clearRoot();

	public void configure(LazyElementHolder listener) throws Exception;

	public boolean supportsArchives();

	public int getBufferSize();

	/**
	 * Returns the name of the entry as it is shown to the user.
	 */
	public String getDisplayName(FileEntry2 selectedUrl);

	public HostSource getDriveList();
}
