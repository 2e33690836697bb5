package com.mitetec;

import java.util.ArrayList;
import java.util.List;

/**
 * The path of an entry inside a (possibly nested) archive, such as
 * "/dir/a.zip&gt;|b.tar&gt;|dir/file": the archive file first, then one layer per
 * nested archive (ending with "&gt;") and the path inside the innermost archive,
 * joined by "|". Also the static helpers that tell archive files by their names.
 */
public final class ArchivePath {
	public static final String SEPARATOR = "|";
	public static final String ARCHIVE_MARK = ">";

	/** the text of this layer */
	public String name = null;
	private final List children = new ArrayList();

	private ArchivePath(String name) {
		this.name = name;
	}

	public static final ArchivePath parse(String path) {
		int start = path.indexOf(SEPARATOR);
		if (start == -1) {
			return new ArchivePath(path);
		}
		ArchivePath parsed = new ArchivePath(path.substring(0, start));
		int end;
		while ((end = path.indexOf(SEPARATOR, start + 1)) != -1) {
			parsed.addChild(path.substring(start + 1, end));
			start = end;
		}
		parsed.addChild(path.substring(start + 1));
		return parsed;
	}

	/**
	 * Returns the name of the innermost layer of the path, without the archive mark.
	 */
	public static final String parseLastName(String path) {
		return TextUtils.replaceLast(parse(path).getLastChild().name, ARCHIVE_MARK, "");
	}

	/**
	 * Returns the path of the given archive file opened as a folder.
	 */
	public static final ArchivePath markFolder(FileManagerPanel panel, String path) {
		return parse(path.endsWith(ARCHIVE_MARK) ? path : path + ARCHIVE_MARK);
	}

	/**
	 * Returns the type of archive the name ends with (the index in
	 * LocalFileSystem.archiveHandlerClasses), or -1.
	 */
	public static final int matchByExtension(int depth, boolean supportsArchives, String name, List extensions) {
		if (!supportsArchives || name == null) {
			return -1;
		}
		String lowerName = name.toLowerCase();
		for (int i = 0; i < extensions.size(); i++) {
			if (lowerName.endsWith((String) extensions.get(i))) {
				return LocalFileSystem.archiveTypeRanks[i];
			}
		}
		return -1;
	}

	/**
	 * Returns the type of archive the given file of the panel is, or -1.
	 */
	public static final int detectFormat(FileManagerPanel panel, FileEntry2 entry) {
		if (entry == null || !entry.isFile()) {
			return -1;
		}
		return matchByExtension(parse(panel.fileSystem.getPathString(entry)).getChildCount(), panel.fileSystem.supportsArchives(),
				TextUtils.replaceLast(panel.fileSystem.getPathString(entry), ARCHIVE_MARK, ""), panel.fileSystem.getArchiveExtensions());
	}

	/**
	 * Sets up a local entry as the given entry of the archive listed under archiveText.
	 */
	public static final void writeEntry(LocalFileEntry target, String archiveText, ArchiveEntry2 entry) {
		String path = entry.path;
		if (path.indexOf(ARCHIVE_MARK) == -1) {
			// the archive file's own path (as the unpack task gives it) is marked as an archive
			ArchivePath archive = markFolder(null, archiveText);
			archive.addChild(entry.path);
			path = archive.toString();
		}
		target.setArchivePath(parse(path));
		target.modifiedTime = entry.time;
		target.fileSize = entry.size;
		target.directoryState = entry.isDirectory ? (byte) 1 : (byte) 0;
		target.fileState = entry.isDirectory ? (byte) 0 : (byte) 1;
		target.hiddenState = 0;
		target.setPermissions(new java.io.File(TextUtils.removeTrailingSeparator(entry.name)).getName());
	}

	public final int getChildCount() {
		return children.size();
	}

	public final ArchivePath getChild(int index) {
		return (ArchivePath) children.get(index);
	}

	/**
	 * Returns the innermost layer, or this path when it has none (a layer
	 * without a name, the root of an archive, is left out as in toString).
	 */
	public final ArchivePath getLastChild() {
		if (children.isEmpty()) {
			return this;
		}
		if (getChild(children.size() - 1).name == null) {
			return children.size() > 1 ? getChild(children.size() - 2) : this;
		}
		return (ArchivePath) children.get(children.size() - 1);
	}

	public final void addChild(String childName) {
		children.add(new ArchivePath(childName));
	}

	public final void removeLastChild() {
		if (!children.isEmpty()) {
			children.remove(children.size() - 1);
		}
	}

	public final String toString() {
		StringBuffer text = new StringBuffer(String.valueOf(name));
		for (int i = 0; i < children.size(); i++) {
			String childName = getChild(i).name;
			if (childName != null) {
				text.append(SEPARATOR).append(childName);
			}
		}
		return text.toString();
	}
}
