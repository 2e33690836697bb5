package com.mitetec;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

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
	
	public String CONNECTION_KEY = "connection";
	
	public Class getConnectionClass();

	public String getProtocolName();

	/**
	 * Transfers a file or directory to the given destination in a filesystem.
	 */
	public SampleBuffer transferFile(WorkspaceController application, byte fileType, FileEntry2 entry, FileNameComparator nameComparator, String destination, boolean flag) throws Exception;

	public void setBufferSize(int i);

	/**
	 * Returns the current working directory.
	 * 
	 * @return the current working directory.
	 */
	public FileEntry2 getWorkingDirectory();


	/**
	 * Returns the relative name of the initial entry (HOME) directory for the current connection.
	 * 
	 * @return the relative name of the initial entry (HOME) directory
	 */
	public String getHomePath();

	/**
	 * Returns an array of file objects corresponding to the files in the
	 * directory which is passed in as a parameter where the file type is set by a byte value.
	 * 
	 * @return an array of file objects corresponding to the files in the directory.
	 */
	public Object[] listEntries(FileEntry2 output, byte fileType) throws Exception;

	/**
	 * Disconnects from the active connection to the filesystem.
	 */
	public void disconnect();

	/**
	 * Renames the file in the filesystem
	 */
	public void renameFile(FileEntry2 toFile, String s) throws Exception;


	/**
	 * Resolves a particular path string to the equivalent canonical path.
	 * 
	 * @return the resolved path.
	 * @param path
	 *            the path to be resolved.
	 */
	public String resolvePath(String path);

	/**
	 * Normalizes a particular path string to the equivalent canonical path for use from the filesystem root.
	 * 
	 * @return the path in normalized form
	 * @param path
	 *            the path to be normalized
	 */
	public String normalizePath(String path);

	/**
	 * Tests whether a particular path string is valid according to the filesystem drivers.
	 * 
	 * @return TRUE if the path is accepted,else FALSE.
	 * @param path
	 *            to be tested during filesystem access.
	 */
	public boolean isValidPath(String path);

	public ItemInfo3 getPermissions();

	public boolean isConnected();

	public String getHost() ;

	public String getRelativePath(FileEntry2 selectedUrl);

	/**
	 * Returns the name of the file represented by this file object.
	 * 
	 * @return an string containing the name
	 */
	public String getFileName(FileEntry2 selectedUrl);

	/**
	 * Tests whether the object represented by this file object is a directory or folder
	 * object in the filesystem.
	 * 
	 * @return true if this file object represents a directory.
	 */
	public boolean isDirectory(FileEntry2 selectedUrl);

	/**
	 * Acquires a handle to pass to the stream methods; the caller releases it when done.
	 */
	public AbstractPlugin acquireToken();

	public boolean canRead(FileEntry2 selectedUrl);

	public boolean checkAccess(FileEntry2 selectedUrl, Configurable dialog);

	public InputStream openInputStream(FileEntry2 selectedUrl, AbstractPlugin fileAccess) throws Exception;

	/**
	 * Opens an output stream on the file with the given name.
	 * 
	 * @return the output stream
	 */
	public OutputStream openOutputStreamByName(String filename, boolean flag, AbstractPlugin fileAccess) throws Exception;

	/**
	 * Opens an output stream on the given file entry.
	 * 
	 * @return the output stream
	 */
	public OutputStream openOutputStream(FileEntry2 selectedUrl, boolean flag, AbstractPlugin fileAccess) throws Exception;

	/**
	 * 
	 * @return TRUE if the entry can be written,else FALSE.
	 * @param selectedUrl
	 *            the entry to be tested.
	 */
	public boolean canWrite(FileEntry2 selectedUrl);

	/**
	 * Gets the parent file object of this entity object.
	 * 
	 * @return the parent
	 */
	public FileEntry2 getParent(FileEntry2 selectedUrl);

	/**
	 * Gets a string version of the path that addresses this object.
	 * 
	 * @return the URL as a string
	 */
	public String toUrl(FileEntry2 selectedUrl);

	/**
	 * Returns the absolute path for the object represented by this file access.
	 * 
	 * @return the absolute File path
	 */
	public String getAbsolutePath(FileEntry2 selectedUrl) ;

	/**
	 * Only use as a path to display on the screen.
	 */
	public String getDisplayPath(FileEntry2 path);

	/**
	 * Returns the owner of the file.
	 */
	public String getOwner(FileEntry2 file);

	public FileEntry2 resolveChild(FileEntry2 selectedUrl);

	public String readFileContent(FileEntry2 selectedUrl) throws Exception;

	public FileEntry2 createFolder(FileEntry2 selectedUrl) throws Exception;

	public boolean deleteFile(FileEntry2 selectedUrl, boolean permissions) throws Exception;

	public boolean moveFile(FileEntry2 newFile, FileEntry2 selectedUrl);

	/**
	 * Sets the lastModified to the passed date value.
	 * 
	 * @return TRUE if update is successful,else FALSE.
	 */
	public boolean setLastModified(FileEntry2 selectedUrl, long string);

	/**
	 * Test for Local File System.
	 */
	public boolean isLocalFileSystem();

	List getRecentPaths();

	public String getSeparator();

	public FileEntry2 toFileObject(Object o);

	public FileEntry2 parseFile(String path);

	public void refresh();

	public void setConnectionListener(LazyElementHolder listener) throws Exception;

	public boolean isOpen();

	public int getMaxConnections();
}
