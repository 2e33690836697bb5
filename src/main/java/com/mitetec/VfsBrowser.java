/*
 * Gives the file-browser layer access to a remote file system through Commons VFS: configure reads
 * a connection definition, resolves rootObject and derives host, port, user, scheme, rootPath and
 * basePath, and connect re-resolves the root on a fresh manager. Locations are FileEntry2 objects
 * whose value is either a path String or a resolved FileObject; getLocationPath and toFileObject
 * turn either form into a path or a FileObject, with "MAIN" standing for the start directory.
 * listEntries fills the reusable fileList buffer with parent, folder and file entries plus totals.
 * Streams are opened either through a manager supplied per plugin (direct mode) or through the
 * shared manager while holding lock.
 */
package com.mitetec;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.vfs.FileObject;
import org.apache.commons.vfs.FileSystemOptions;
import org.apache.commons.vfs.FileType;
import org.apache.commons.vfs.impl.DefaultFileSystemManager;
import org.apache.commons.vfs.provider.GenericFileName;
import org.apache.commons.vfs.provider.ftp.FtpFileSystemConfigBuilder;

/**
 * File access backed by a Commons VFS file system
 */
public class VfsBrowser implements FileAccess, Lifecycle {

    /**
     * Serialises use of the shared fileManager when direct mode is off.
     */
    private Object lock = new Object();
    
    /**
     * Single buffer reused by every listEntries call, so each listing overwrites the entries
     * returned by the previous one.
     */
    private SampleBuffer fileList = new SampleBuffer();
    
    private final static int NONE = 0;
    
    /**
     * Created on first getDriveList call.
     */
    private HostSource model = null;
    private ItemInfo3 options = new DefaultItemInfo();

    /**
     * Set to "/" by configure; the other path helpers compare against it, so they expect configure
     * to have run.
     */
    private String rootPath = null;
    private String basePath = null;

    public DefaultFileSystemManager fileManager = null;
    public String userName = "";
    public String host = "";
    public String port = "";
    
    public String currentDir = "";
    public FileEntry2 currentLocation = null;
    public FileObject rootObject = null;
    public String scheme = "";
    public String password = null;
    private FileSystemOptions fileSystemOptions = null;
    
    /**
     * Replaced by the connection definition in configure; it picks between per-plugin managers and
     * the shared manager under lock.
     */
    private boolean directMode = true;
    
    /**
     * Shared by all instances; filled on the first getEntryClass call.
     */
    public static Class itemClass;
    
    public final Class getEntryClass() {
	Class result = itemClass;
	if (result == null) {
        try {
            // Loaded by name and cached, so later calls skip the lookup; a missing class surfaces
            // as NoClassDefFoundError, not a checked exception.
            result = Class.forName("com.mitetec.VfsFileEntry");
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        itemClass = result;
        return result;
	}
	return result; 
    }
    
    private void releaseFile(FileObject obj) {
	try {
	    // Dropping the subtree from the manager's per-file-system cache makes the next getChildren
	    // read the server again instead of reusing cached children.
	    PerFileSystemFilesCache cache = (PerFileSystemFilesCache) fileManager.getFilesCache();
	    cache.removeSubtree(obj);
	    if (obj != null)
		obj.close();
	} catch (Exception ex) {
	    ((Exception) ex).printStackTrace();
	}
    }
    

    /**
     * Returns null when the children can't be read or the buffer is too small; otherwise the
     * buffer holds, from index size upward, an optional ".." entry, the sorted folders, then the
     * files.
     */
    public final SampleBuffer listEntries(WorkspaceController owner, byte mode, FileEntry2 location, FileNameComparator comparator, String filter, boolean directMode) throws Exception {
	System.out.println("***getListByBuffer to: "+getLocationPath(location));
	
	System.currentTimeMillis();

	FileObject[] vfsFiles = null; 

	StringCallback callback = (StringCallback) owner.getProperty("connection");
	if (callback != null) callback.showMessage(Messages2.getString("text.get.list")); //$NON-NLS-1$
	
	try {
	    // "MAIN" lists the root object, a String value is resolved against the root, and any other
	    // value must already be a FileObject; in each branch mode 3 clears cached children first.
	    // Errors are only printed and leave vfsFiles null.
	    if (getLocationPath(location).equalsIgnoreCase("MAIN")) {
	        if (mode == 3)
	            releaseFile(rootObject);
	        vfsFiles = rootObject.getChildren();
	    } else
	    if (location.getValue() instanceof String) {
	        FileObject obj = rootObject.resolveFile(location.getValue().toString());
	        if (mode == 3)
	            releaseFile(obj);
	        vfsFiles = obj.getChildren();
		} else {
	        FileObject fileObject = (FileObject)location.getValue();
	        if (mode == 3)
	            releaseFile(fileObject);
	        vfsFiles = fileObject.getChildren();
		}
	} catch (Exception e) {
	    ((Exception) e).printStackTrace();
	}

	if (vfsFiles != null) 
	    System.out.println("VFS FILES: "+vfsFiles.length);
	else
	    System.out.println("VFS FILES IS NULL");
	
	if (vfsFiles == null)
	    return null;

	List vfsList = new ArrayList(vfsFiles.length+1);

        Map vfsMap = new HashMap();
        
	if (callback != null) callback.showMessage(Messages2.getString("text.wait.for.server")); //$NON-NLS-1$
	// Only children that exist and whose timestamp call gives a value above -1 are kept; a child
	// that throws is silently skipped.
	for (int i = 0; i < vfsFiles.length; i++) {
	    try {
	        TimedFlag timedFlag = new TimedFlag();
		    timedFlag.setFlag(vfsFiles[i].exists());
		    
		    if (timedFlag.flag) {
		        long ts = timedFlag.setTimestamp(vfsFiles[i].getContent().getLastModifiedTime());
		        if (ts > -1) {
			        vfsList.add(vfsFiles[i]);
			        vfsMap.put(vfsFiles[i], timedFlag);
		        }
		    }
	    } catch (Exception ex) {}
	}
	
	FileObject[] realFiles = (FileObject[]) (vfsList.toArray(new FileObject[vfsList.size()]));

	System.out.println("VFS FILES. REAL SIZE: "+realFiles.length);
	
	FileObject[] files = realFiles;
	
	// The +1 reserves a spare slot for the parent ".." entry; when the buffer grows, lastIndex
	// records the new length, otherwise it is -1.
	if (realFiles.length+1 > fileList.items.length) {
	    fileList.lastIndex = realFiles.length+1;
		ensureCapacity(realFiles.length+1);
	} else {
		fileList.lastIndex = -1;
	}

	int directories = 0;
	long totalFilesModified = 0L;
	fileList.count = -1;
	fileList.size = fileList.items.length;

	if (fileList.items.length < files.length)
		return null;
	    
	if (files != null) {
	    int d = 0;
	    
	    // folders fill the array from the front, files from the back
	    for (int i = 0; i < files.length; i++) {
	        int index;
	        if (files[i].getType() == FileType.FOLDER ) {
	            index = d++;
	            fileList.items[index].withValue(files[i]);
	        } else {
	            // Folders are written from index 0 upward and files from the end downward, so
	            // after the loop folders fill [0, d), files fill [size, length), and the unused
	            // slots lie between them.
	            index = --fileList.size;
	            fileList.items[index].withValue(files[i]);
	            try {
	                totalFilesModified += fileList.items[index].getLength();
	            } catch (Exception x) {}
	        }
			TimedFlag timedFlag = (TimedFlag)vfsMap.get(files[i]);
		    FileEntry2 fileItem = fileList.items[index];
		    fileItem.setLastModified(timedFlag.timestamp);
		    
	    }

		// Only folders are sorted; files keep the server's order, reversed by the back-to-front
		// fill.
		Arrays.sort(fileList.items, 0, d, comparator);
		
		// Rotates the unused slots to the front and moves the folders right in front of the files.
		// Example: length 10, 2 folders, 3 files gives d = 2 and size = 7; the five spare slots go
		// to 0..4, the folders to 5..6, and size becomes 5.
		VfsFileEntry[] tmp = new VfsFileEntry[fileList.size-d];
		System.arraycopy(fileList.items, d, tmp, 0, fileList.size-d);
		System.arraycopy(fileList.items, 0, fileList.items, fileList.size-d, d);
		System.arraycopy(tmp, 0, fileList.items, 0, tmp.length);
		fileList.size -= d;
		
		
		try {
		    // below the root, add the parent directory entry
		    if (!isRootPath(getLocationPath(location))) {
		    	// Reuses the last spare slot, just before the folders, as "..", with type bit 1
		    	// set. In the example index 4 is used and size becomes 4; an exception here just
		    	// omits the parent entry.
		    	int index = fileList.size-1;
		    	VfsFileEntry item = (VfsFileEntry)fileList.items[index];
		    	item.setLocation("..", true);
		    	item.type |= 1;
		    	fileList.size = index;
			}
		} catch (Exception ex) {}
		
		// Number of visible entries: 10 - 4 = 6 in the example, that is one parent, two folders
		// and three files.
		fileList.count = fileList.items.length - fileList.size;
		directories = d;
	}
	
	// The previous listing's totals are disposed before being replaced.
	Disposer.disposeAll(fileList.dataBuffer);
	fileList.dataBuffer = new FileStats();
	// Receives the directMode argument, not the field, together with the entry count, folder count
	// and summed file lengths.
	fileList.dataBuffer.set(directMode, fileList.count, directories, totalFilesModified, null, 0, 0L);
	return fileList;
    }
    
	/**
	 * Lets fileList fill itself with entries of the class from getEntryClass up to the new size.
	 */
	public final void ensureCapacity(int newSize) {
	    Class clazz = getEntryClass();
	    fileList.fill(clazz, newSize);
	}
    
    /**
     * Returns the host source, created on first use
     * 
     * @return host source
     */
    public HostSource getDriveList() {
    	
	    if (model == null) {
	        model = new EmptyFileProvider(this);
	    }
	    
	    return model;
	
    }

    /**
     * Returns rootPath whatever directory is passed in.
     */
    public final String getRootPath(String dir) {
        return rootPath; 
    }

    public final void clearRoot() {
    }
    
    /**
     * A path is root when it is empty or equals rootPath ignoring case; with rootPath "/", "/" is
     * root and "/pub" is not.
     */
    public final boolean isRootPath(String path) {
		path = TextUtils.replaceLast(path, "\\", "/");
		if (!(path.equals("")) && !getRootPath(path).equalsIgnoreCase(path)) {
		    return false;
		}
		
		return true;
    }

    /**
     * @return Returns the view options.
     */
    
    public final ItemInfo3 getCachePolicy() {
        return options;
    }

    public final boolean supportsArchives() {
        return false;
    }

    public final String getFileName(FileEntry2 fileEntry) {
    	return null;
    }

    public final String getDisplayName(FileEntry2 fileEntry) {
    	return fileEntry.getName();
    }

    /**
     * Returns null at the root, for "MAIN" and on any error. A FileObject value answers through
     * its VFS parent, while a String value goes through java.io.File, after which separators are
     * turned into "/" and a leading "//" loses one slash.
     */
    public final String getParentPath(FileEntry2 fileEntry) {
		if (fileEntry.getValue() instanceof String && ((String)fileEntry.getValue()).equalsIgnoreCase(rootPath)) return null;
		
		String path = getLocationPath(fileEntry);
		if (path == null || path.equalsIgnoreCase("MAIN")) return null;
		
		try {
			Object parent = null;
			if (fileEntry.getValue() instanceof FileObject) {
				FileObject object = (FileObject)fileEntry.getValue();
				if (object != null && object.getParent() != null) {
					return object.getParent().getName().getPath();
				} else {
					return null;
				}
			} else {
				// getValue() is a String, here
				String parentPath = new File(path).getParent();
				parentPath = TextUtils.replaceLast(parentPath, "\\", getSeparator());
				if (parentPath.startsWith(getSeparator()+getSeparator()))
					parentPath = parentPath.substring(1);
				return parentPath;
			}
			    
		} catch (Exception e) {
			return null;
		}
    }

    public final FileEntry2 getParentEntry(FileEntry2 fileEntry) {
		if (fileEntry.getValue() instanceof String && ((String)fileEntry.getValue()).equalsIgnoreCase(rootPath)) return null;
		
		String parentPath = getParentPath(fileEntry);
		if (parentPath == null) return null;
	
		try {
		    return fromPath(parentPath);
		} catch (Exception e) {
			return null;
		}
    }

    /**
     * "." and the root come back unchanged. Otherwise the path is canonicalised, and when the
     * input started with rootPath but the result no longer does, rootPath is put back in front. On
     * failure the uncanonicalised path is returned.
     */
    public final String normalizePath(FileEntry2 fileEntry) throws Exception {
    	
		String path = getLocationPath(fileEntry);
		if (path.equals(".")) return path;
		
		try {
		    if (path.equals(getRootPath(""))) return path;

		    boolean stripRoot = path.startsWith(rootPath);
		    path = IoUtils.getCanonicalPathOf(path);
		    if (stripRoot) {
			    if (!path.startsWith(rootPath))
				path = rootPath + path;
		    }
		    
		    return path;
		} catch (Exception ioe) {
		    ioe.printStackTrace();
		    return path;
		}
		
    }

    public final FileEntry2 getCanonicalFile2(FileEntry2 fileEntry) throws Exception {
		String path = normalizePath(fileEntry);
		if (path == null) return null;

		return fromPath(path);
    }
    
    public final boolean deleteFile(FileEntry2 fileEntry) {
		FileObject obj = toFileObject(fileEntry);
		try {
		    
		    // A target that is already missing counts as deleted.
		    if (!obj.exists()) return true;
		    
		    boolean result = obj.delete();
			
		    if (result) {
				// Evicts the deleted object and its parent folder from the cache so the next
				// listing of the parent no longer shows it.
				releaseFile(obj);
				releaseFile(obj.getParent());
				obj.close();
			}
			    
		    return result;
		} catch (Exception ioe) {
		    ioe.printStackTrace();
			return false;
		}
    }
    
    public final boolean renameFile(FileEntry2 currentName, FileEntry2 newName) {
    	
		FileObject obj = toFileObject(currentName);
		FileObject destObj = toFileObject(newName); 
		
		// Entries that VFS says can't be renamed onto each other return false before any move is
		// tried.
		if (!obj.canRenameTo(destObj)) return false;
		
		try {
		    obj.moveTo(destObj);
		    return true;
		} catch (Exception ioe) {
		    ioe.printStackTrace();
		    return false;
		}
    }

    public final FileEntry2 resolve(FileEntry2 fileEntry) {
		
    	// Rewrites a "MAIN" entry in place to rootPath; other entries are returned untouched.
    	if (getLocationPath(fileEntry).equalsIgnoreCase("MAIN")) {
		    fileEntry.setLocation(rootPath, true);
		}
		
		return fileEntry;
	
    }

    /**
     * Only "MAIN" is treated as relative.
     */
    public final boolean isAbsolutePath(FileEntry2 fileEntry) {
		if (getLocationPath(fileEntry).equalsIgnoreCase("MAIN")) 
		    return false; 
		else
		    return true;
    }

    /**
     * A String value of ".." maps to currentDir plus "../". A value equal to rootPath doubled,
     * such as "//" when rootPath is "/", collapses to rootPath, and other strings use the entry's
     * own toString. FileObject values give their VFS path, and any other value gives null.
     */
    public final String getLocationPath(FileEntry2 entry) {
        
	Object value = entry.getValue();
	
	if (value instanceof String) {
	    if (((String)value).equals("..")) { //$NON-NLS-1$
	    	return currentDir+value.toString()+"/"; //$NON-NLS-1$
	    } else if (entry.toString().equals(rootPath+rootPath)) {
            return rootPath;
	    } else {
	    	return String.valueOf(entry);
	    }
	} else if (value instanceof FileObject) {
	    FileObject fileObj = (FileObject)value;
	    return fileObj.getName().getPath();
	}
	return null;
    }
    
    /**
     * A real path gets a trailing "/" so that ".." can be appended later; null or "MAIN" is stored
     * as given. With null, fromPath fails and currentLocation becomes null.
     */
    public final void setCurrentFile(FileEntry2 location, String path) throws Exception {
    	    if (path != null && !path.equalsIgnoreCase("MAIN")) {
    	    	currentDir = TextUtils.ensureEndsWith(path, "/".charAt(0));
    	    }
    	    else
    	    	this.currentDir = path;
    	    
	    	currentLocation = fromPath(currentDir);
    }

    public final void finalize() throws Throwable {
    	closeRoot();
    	super.finalize();
    }
    
    /**
     * rootObject is cleared only when close succeeds, so a failed close leaves it set.
     */
    public final void closeRoot() {
		if (rootObject != null) {
			try {
				rootObject.close();
				rootObject = null;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
    }
    
	public final void dispose() {
		closeRoot();
	}

	/**
	 * Returns a clone of the current location instead of the stored entry itself.
	 */
	public final FileEntry2 getCurrentDirectory() {
        if (currentLocation == null)
        	return null;
        else
        	return (FileEntry2)currentLocation.clone();
    }
    
    public final String getCurrentPath() {
    	return currentDir;
    }
    
    public final boolean isLocalFileSystem() {
    	return false;
    }
    
    public final List getArchiveExtensions() {
    	return null;
    }

    /**
     * @return Returns the basePath.
     */
    public String getBasePath() {
        return basePath;
    }
    
    /**
     * Strings are resolved as paths; any other value is wrapped in a new entry as is. Errors give
     * null.
     */
    public final FileEntry2 fromObject(Object value) {
		try {
		    if (value instanceof String)
		        return fromPath(value.toString());
		    else {
			    VfsFileEntry item = (VfsFileEntry)getEntryClass().newInstance();
				return item.withValue(value);
			}			    
		} catch (Exception ex) {
		    return null;
		}
    }

    /**
     * "MAIN" stands for basePath; the path is resolved against rootObject and wrapped in a new
     * entry, and errors are printed and give null.
     */
    public final FileEntry2 fromPath(String path) {
		try {
		    if (path.equalsIgnoreCase("MAIN"))
	    		path = getBasePath();
		    
		    VfsFileEntry item = (VfsFileEntry)getEntryClass().newInstance();
		    return item.withValue(rootObject.resolveFile(path));
	    	
		} catch (Exception ex) {
		    ex.printStackTrace();
		    return null;
		}
    }
    
    public final String getUrl(FileEntry2 location) {
    	String path = getLocationPath(location);
    	path = TextUtils.replaceLast(path, "|", "/");
    	path = TextUtils.replaceLast(path, ">", "");
    	
		return scheme
			+ "://" 
			+ userName 
			+ "@" 
			+ host
			+ ":" 
			+ port 
			+ path;
    }
    
    public final String getBaseUrl() {

    	return scheme + "://" + userName + "@" + host + ":" + port;
    }

    public String getDisplayPath() {
    	return getUrl(currentLocation);
    }

    public final String computeRoot(String key) {
    	return null;
    }

    public final Object[] listChildObjects(FileEntry2 location, byte mode) {
        
	Object[] array = null;
	// Direct mode reads children without the lock; otherwise the shared manager is used inside
	// lock. Errors in either case leave the result null.
	if (directMode) { 
	   try {
		array = ((FileObject)toFileObject(location)).getChildren();
	   } catch (Exception e) {
		e.printStackTrace();
	    }
	} else {
	synchronized(lock) {
	    try {
		FileObject fileObj = (FileObject)toFileObject(location);
		array = fileObj.getChildren();
	    } catch (Exception ex) {
		ex.printStackTrace();
	    }
	}
	}
	
	return array;
    }
    
    public final FileObject resolveFileObject(FileObject baseObject, FileEntry2 location) {
		try {
		    // An already resolved FileObject is returned as is. A String value is resolved against
		    // baseObject and stored back into the entry, so later calls skip the lookup.
		    if (location.getValue() instanceof FileObject)
				return (FileObject) location.getValue();
			    
		    FileObject tmpObj = baseObject.resolveFile(location.getValue().toString());
		    location.withValue(tmpObj);
		    return tmpObj;
		    
		} catch (Exception ex) {
		    ex.printStackTrace();
		    return null;
		}
    }
    
    public final FileObject toFileObject(FileEntry2 fileEntry) {
		return resolveFileObject(rootObject, fileEntry);
    }
    
    public final boolean createEntry(FileEntry2 location, boolean isFolder) throws Exception {
		FileObject fileObject = (FileObject)toFileObject(location);
		// An existing target counts as created.
		if (fileObject.exists()) return true;

			String targetPath = fileObject.getName().getPath();
		    boolean makeFolder = isFolder; 
			StringTokenizer stk = new StringTokenizer(targetPath, getSeparator());

			// Builds each path prefix in turn and creates any missing folder for it, ignoring
			// failures. Every prefix but the last is a folder, and the last one too when isFolder
			// is set; for a file a/b/c.txt the folders for a and a/b are checked first.
			String currName = targetPath.startsWith(getSeparator()) ? getSeparator() : ""; //$NON-NLS-1$
	
			// create the missing parent folders
			while(stk.hasMoreTokens()) {
			    currName += getSeparator()+stk.nextToken();
			    FileObject tmpObj;
			    if (makeFolder || stk.hasMoreTokens()) { 
				    tmpObj = (FileObject)toFileObject(fromPath(currName));
				    if (!tmpObj.exists()) {
				    	try { tmpObj.createFolder(); } catch (Exception ex) {}
				    }
			    }
			}
			// Errors from creating the final folder or file are not caught and reach the caller.
			if (isFolder)
				fileObject.createFolder();
			else
				fileObject.createFile();
	
			return true;
    }
    
    public final String getPathString(FileEntry2 fileEntry) {
		return getLocationPath(fileEntry);
    }

    /**
     * Failures print the entry's group and return false.
     */
    public final boolean setModifiedTime(FileEntry2 location, long timestamp) {
	try {
	    FileObject file = (FileObject) toFileObject(location);
	    file.getContent().setLastModifiedTime(timestamp);
	    return true;
	} catch (Exception ex) {
		System.out.println("error set LastModified: "+location.getGroup());
		return false;
	}
    }

	public final void disconnect() {
				fileManager.close();
		releaseFile(null);
	}

    /**
     * Direct mode takes the manager from the plugin, so the stream uses its own file system
     * instance resolved from the root URL and saved options; otherwise the shared manager is used
     * under lock. The lock covers only opening the stream, not reading it.
     */
    public final InputStream openInputStream(FileEntry2 location, AbstractPlugin plugin) throws Exception {
	plugin.enabled = directMode;
	
	DefaultFileSystemManager manager = directMode ? (DefaultFileSystemManager) plugin.get() : fileManager;
	
	    if (directMode) {
	    	FileObject rootObj = manager.resolveFile(rootObject.getURL().toString(), fileSystemOptions);
	    	FileObject obj = (FileObject)resolveFileObject(rootObj, location);
	    	return obj.getContent().getInputStream();
	    } else {
			synchronized(lock) {
		    	FileObject rootObj = manager.resolveFile(rootObject.getURL().toString(), fileSystemOptions);
		    	FileObject obj = (FileObject)resolveFileObject(rootObj, location);
		    	return obj.getContent().getInputStream();
			}
	    }

    }

    /**
     * Same manager choice as openInputStream, but the path string is resolved relative to the
     * re-resolved root and the stream appends when append is set.
     */
    public final OutputStream openOutputStream(String path, boolean append, AbstractPlugin plugin) throws Exception {
	plugin.enabled = directMode;
	
	DefaultFileSystemManager manager = directMode ? (DefaultFileSystemManager) plugin.get() : fileManager;
     
	    if (directMode) {
	    	FileObject rootObj = manager.resolveFile(rootObject.getURL().toString(), fileSystemOptions);
	    	FileObject obj = (FileObject)rootObj.resolveFile(path);
	    	return obj.getContent().getOutputStream(append);
	    } else {
	    synchronized(lock) {
	    	FileObject rootObj = manager.resolveFile(rootObject.getURL().toString(), fileSystemOptions);
	    	FileObject obj = (FileObject)rootObj.resolveFile(path);
	    	return obj.getContent().getOutputStream(append);
		}   
	    }

    }

    public final OutputStream openOutputStreamOf(FileEntry2 location, boolean append, AbstractPlugin plugin) throws Exception {
	return openOutputStream(getLocationPath(location), append, plugin);
    }

    public final boolean closeLocation(FileEntry2 fileEntry) {
    	try {
    		toFileObject(fileEntry).close();
    		return true;
    	} catch (Exception ex) {
    		return false;
    	}
    }

    /**
     * Needs rootObject from an earlier configure, since the root URI is read from it. Disconnect
     * errors are ignored, then the root is resolved again on a newly obtained manager with the
     * saved options.
     */
    public final void connect() throws Exception {
		try {
			disconnect();
		} catch (Exception ex) {}
		
		fileManager = VfsManagerFactory.getManager();

		rootObject = fileManager.resolveFile(getRootUri(), fileSystemOptions);
	    
	}

	/**
	 * Must run before the other methods. FTP definitions get passive mode from the configuration,
	 * host, port and user come from the root's name when it is a GenericFileName and stay empty
	 * otherwise, and a basePath of "/" becomes ".".
	 */
	public final void configure(LazyElementHolder connectionDef) throws Exception {
		VfsConnectionConfig VfsConf = new VfsConnectionConfig(connectionDef.getElement());
		
		String dirDef = VfsConf.dir;
		password = VfsConf.password;
		FileSystemOptions options = fileSystemOptions = new FileSystemOptions();
		if (dirDef.toLowerCase().startsWith("ftp:")) {
			FtpFileSystemConfigBuilder.getInstance().setPassiveMode(options, VfsConf.passive);
		}
		
		directMode = VfsConf.direct;
		
		fileManager = VfsManagerFactory.getManager();
		rootObject = fileManager.resolveFile(dirDef, options);

		userName = "";
		host = "";
		port = "";
		if (rootObject.getName() instanceof GenericFileName) {
			host = ((GenericFileName)rootObject.getName()).getHostName();
			port = String.valueOf(((GenericFileName)rootObject.getName()).getPort());
			userName = ((GenericFileName)rootObject.getName()).getUserName();
		}
		rootPath = "/";
		
	    basePath = rootObject.getName().getPath();
	    if (basePath.equals("/")) basePath = ".";

	    
	    // For SFTP the start directory is worked out by temporarily setting basePath to "." and
	    // canonicalising "MAIN", giving sPath. If sPath equals the old basePath, only sPath is
	    // kept; an old basePath of "." also leaves just sPath. Otherwise the old basePath is
	    // joined after sPath with one separator.
	    boolean patchBasePath = dirDef.toLowerCase().startsWith("sftp:") && !TextUtils.isBlank(basePath);
	    if (patchBasePath) {
	    	String p = basePath;
	    	basePath = ".";
	    	String sPath = getLocationPath(getCanonicalFile2(fromPath("MAIN")));
		    basePath = sPath.equals(p) ? "" : p; // the root object is the initial directory already
		    if (basePath.equals(".")) basePath = ""; 
		    basePath = TextUtils.ensureEndsWithString(sPath, getSeparator())+TextUtils.removeLeadingSeparator(basePath); 
	    }
		
		scheme = rootObject.getName().getScheme().toLowerCase();
	    
	}

    public final boolean isRemote() {
	return true;
    }

    public final String getSeparator() {
	return "/"; //$NON-NLS-1$
    }

    public final String getDisplayPath(FileEntry2 location) {
        return getUrl(location);
    }

    public int getBufferSize() {
    	return 128;
    }

    public final AbstractPlugin createStreamFactory() {
	return new VfsManagerHolder();
    }

    /**
     * Only FtpAttributeState panels are consulted; any other panel is rejected.
     */
    public final boolean accept(FileEntry2 location, Configurable optionsPanel) {
	if (optionsPanel instanceof FtpAttributeState)
	    return optionsPanel.accept(this, location);
	else
	    return false;
    }

    /**
     * @return Returns the password.
     */
    public final String getPassword() {
        return password;
    }

    /**
     * @return Returns the host.
     */
    public final String getHost() {
        return host;
    }

    /**
     * @return Returns the rootUri.
     */
    public final String getRootUri() {
        // Throws when rootObject is null, so it needs configure to have run and closeRoot not to
        // have cleared the root.
        return rootObject.getName().getRootURI();
    }

    /**
     * @return Returns the rootObject.
     */
    public final FileObject getRootObject() {
        return rootObject;
    }

    /**
     * @return Returns the scheme.
     */
    public final String getProtocol() {
        return scheme;
    }

    /**
     * @return Returns the userName.
     */
    public final String getUserName2() {
        return userName;
    }

}
