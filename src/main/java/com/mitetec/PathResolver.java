/*
 * Produces unused file-system paths under PlatformInfo.tempDirectory. createSessionDir picks a
 * random "~tmp_" directory below the temp directory plus a session name, and creates it.
 * createTempDir and createTempDirIn then derive a path inside that directory. The first counts
 * indices up from 0 through reserveUniquePath, and the second uses random numbers plus a session
 * id through nextFreeDirPath. A path counts as free when File.exists reports it absent at the time
 * of the check. Session directories and base directories are created, but the returned paths
 * themselves are not.
 */
package com.mitetec;

import java.io.File;
import java.util.List;

public final class PathResolver {
    /**
     * Used as the directory name prefix, and as the fallback prefix when none is given.
     */
    private static final String TEMP_PREFIX = "~tmp_";

    //Returns a unique temporary path inside a new session directory
    public static final String createTempDir() {
	String baseDirName = "__tmp_MiteTec__";
	String rootDir = createSessionDir(baseDirName);
	rootDir = TextUtils.ensureTrailingSlash(rootDir);
	return reserveUniquePath(rootDir, TEMP_PREFIX, "", null);
    }

    //returns the first free path matching basePath+prefix[newIndex]+suffix
    public static final String createUniqueFile(String basePath, String prefix, String suffix) {
	return reserveUniquePath(basePath, prefix, suffix, null);
    }

    //Builds basePath + prefix + index + suffix
    public static final String buildIndexedPath(int idx, String basePath, String prefix, String suffix) {
	// For example, (3, "/t/", "f", ".txt") gives "/t/f3.txt".
	return new StringBuffer(String.valueOf(basePath)).append(prefix).append(idx).append(suffix).toString();
    }

    public static final String buildTempPath(String basePath, String prefix, String suffix) {
	// Always uses index 0, and no existence check is made.
	return new StringBuffer(String.valueOf(basePath)).append(prefix).append(0).append(suffix).toString();
    }

    public static final String reserveUniquePath(String basePath, String prefix, String suffix, List names) {
	int i = 0;
	// The separator is added so that the prefix names a child of basePath, and the base directory
	// is created before probing.
	basePath = TextUtils.ensureEndsWithString(basePath, PlatformInfo.fileSeparator);
	(new File(basePath)).mkdirs();
	String path = null;
	// Tries indices 0, 1, 2 and on in turn, returning the first path that is absent from names and
	// missing on disk. If f0 and f1 exist, f2 is returned. The names list lets a caller exclude
	// paths it has handed out but not yet created.
	while (true) {
	    path = buildIndexedPath(i++, basePath, prefix, suffix);
	    if ((names == null || !names.contains(path)) && !new File(path).exists()) {
		break;
	    }
	}
	return path;
    }

    public static final String createTempFileName(String basePath, String extension) {
	// The extension string is placed before the index, giving basePath + extension + index.
	return createUniqueFile(basePath, extension, "");
    }

    public static final String tempNameFor(String sessionId) {
	return createTempDirIn(TEMP_PREFIX, sessionId);
    }

    //Returns a new unique path inside a new session dir (under __tmp_MiteTec__)
    public static final String createTempDirIn(String prefix, String sessionId) {
	String sessionName = "__tmp_MiteTec__";
	String sessionDir = createSessionDir(sessionName);
	sessionDir = TextUtils.ensureTrailingSlash(sessionDir);
	return nextFreeDirPath(sessionDir, prefix, sessionId);
    }

    //Returns a non-existent path formed by joining the "sessionDir" with the
    //given prefix, random integer and the sessionId
    public static final String nextFreeDirPath(String sessionDir, String prefix, String sessionId) {
	int nextValue;
	String tmpName;
	// A null or empty prefix falls back to "~tmp_".
	if (prefix == null || prefix.equals("")) {
	    prefix = TEMP_PREFIX;
	}
	if (PlatformInfo.tempDirectory != null) {
	    nextValue = IdGenerator.nextRandomInt() % Integer.MAX_VALUE;
	    // The form is sessionDir + prefix + random number + "_" + sessionId. New random numbers
	    // are drawn until the name does not exist.
	    tmpName = new StringBuffer(String.valueOf(sessionDir)).append(prefix).append(nextValue).append("_").append(sessionId).toString();
	    while((new File(tmpName)).exists()) {
		nextValue = IdGenerator.nextRandomInt() % Integer.MAX_VALUE;
		tmpName = new StringBuffer(String.valueOf(sessionDir)).append(prefix).append(nextValue).append("_").append(sessionId).toString();
	    }
	    return tmpName;
	}else {
	    // Without a temp directory there is nowhere to place the path, so null is returned.
	    return null;
	}
    }

    //Returns a non-existent session path
    public static final String createSessionDir(String sessionName) {
	// A null session name is treated as empty, so the session directory then sits directly in the
	// temp directory.
	if (sessionName == null) {
	    sessionName = "";
	}
	String nextValue;
	String tmpName = null;
	sessionName = TextUtils.ensureTrailingSlash(sessionName);
	if (PlatformInfo.tempDirectory != null) {
	    nextValue = "" + IdGenerator.nextRandomInt() % Integer.MAX_VALUE;
	    // The form is tempDirectory + sessionName + "/" + "~tmp_" + random number + separator,
	    // which ends in a separator so callers can append names.
	    tmpName = new StringBuffer(PlatformInfo.tempDirectory).append(sessionName).append(TEMP_PREFIX).append(nextValue).append(PlatformInfo.fileSeparator).toString();
	    while((new File(tmpName)).exists()) {
		nextValue = "" + IdGenerator.nextRandomInt() % Integer.MAX_VALUE;
		tmpName = new StringBuffer(PlatformInfo.tempDirectory).append(sessionName).append(TEMP_PREFIX).append(nextValue).append(PlatformInfo.fileSeparator).toString();
	    }
	}
	if (tmpName != null) {
	    // The directory is created together with any missing parents, and failures are ignored.
	    // The path is returned either way, or null when there is no temp directory.
	    try {
		(new File(tmpName)).mkdirs();
	    }catch (Exception ex) {
	    }
	}
	return tmpName;
    }
}
