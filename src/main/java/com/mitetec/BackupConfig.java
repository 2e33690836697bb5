/*
 * Manages backup configuration data: it derives the side file that holds a backup's file list,
 * writes and reads that list as XML, resolves a backup's config entry from dialog values and
 * formats a version label. saveFileList and loadFileList both derive the file name through
 * getBackupNameFromPath, so a list saved for a config path is read back from the same derived
 * name.
 */
package com.mitetec;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public final class BackupConfig {

	/**
	 * Output pattern for every label formatVersion builds, and the fallback input pattern it tries
	 * second.
	 */
	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public final String getBackupNameFromPath(String path) {
		String shortName;
		int index = path.lastIndexOf("/");
		int index2 = path.lastIndexOf("\\");
		if (index2 > index) index = index2;
		// Takes the text after the last separator of either kind and drops the final 23
		// characters, the length of ".MiteTec.config.mitetec", whatever they are. For
		// "/home/u/job.MiteTec.config.mitetec" the short name is "job". A path shorter than the
		// suffix makes substring throw, which the callers' catch blocks absorb.
		shortName = path.substring(index + 1, path.length() - ".MiteTec.config.mitetec".length());
		// The short name and its replacement, here "/data/job_files" for "job", are handed to
		// TextUtils.replaceLast along with the full path.
		return TextUtils.replaceLast(path, shortName, new StringBuffer("/data/").append(shortName).append("_files").toString());
	}

	public final void saveFileList(List fileList, String path) {
		try {
			
			Document doc = DocumentHelper.createDocument();
			Element root = doc.addElement("files");
			for (int i = 0; i < fileList.size(); i++) {
				Element item = root.addElement("file");
				item.setText(fileList.get(i).toString());
			}
			
			XmlUtils.writeDocument(doc, AppPaths.ensureDirectory(getBackupNameFromPath(path)));
		} catch (Exception ex) {
			// Any failure is printed and swallowed, so callers get no signal that the list was not
			// written.
			ex.printStackTrace();
		}
	}

	public final void loadFileList(FileManagerPanel sourcePanel, String path, BackupPanel2 targetPanel) {
		try {
			Document doc = XmlUtils.readDocument(getBackupNameFromPath(path));
			
			List rootList = doc.selectNodes("//file");
			
			FileEntry2[] entries = new FileEntry2[rootList.size()];
			for (int i = 0; i < rootList.size(); i++) {

				Element elem = (Element) rootList.get(i);
				// Each stored path is turned back into an entry by the source panel's file system,
				// keeping the saved order.
				entries[i] = sourcePanel.fileSystem.fromPath(elem.getText());
			}

			// Reached only when the whole list was read. Any exception before this point leaves
			// the target panel unchanged.
			targetPanel.apply(sourcePanel, entries);
		} catch (Exception ex) {
			new StringBuffer("backup files list not exists: ").append(getBackupNameFromPath(path)).toString();
		}
	}

	public static final FileEntry2 resolveBackupEntry(FileManagerPanel panel, Map values) {
		// Both keys must be present, otherwise toString on a null value throws.
		String path = values.get("backup/destination_path").toString();
		String name = values.get("backup/name").toString();
		name = TextUtils.toSafeName(name);
		path = TextUtils.ensureEndsWithString(path, panel.fileSystem.getSeparator());
		
		// With separator "/", path "/backups" and a name that toSafeName leaves as "daily", this
		// resolves "/backups/daily.MiteTec.backup.config".
		FileEntry2 result = panel.fileSystem.fromPath(new StringBuffer(String.valueOf(path)).append(name).append(".MiteTec.backup.config").toString());
		return result;
	}

	public final String formatVersion(String backupName, String createDate) {
		String desc;
		try {
			String dtText = null;
			try {
				// The dotted, comma-separated pattern is tried first, and the plain DATE_FORMAT
				// pattern only when it throws. Both results are reformatted to DATE_FORMAT.
				Date dt = DateFormatUtil.parseDate(createDate, "yyyy-MM-dd.HH,mm,ss");
				dtText = DateFormatUtil.formatDate(dt, DATE_FORMAT);
			} catch (Exception ex) {
				Date dt = DateFormatUtil.parseDate(createDate, DATE_FORMAT);
				dtText = DateFormatUtil.formatDate(dt, DATE_FORMAT);
			}
			// A null result, or one whose text is "null", counts as a failed parse.
			if (dtText == null || dtText.equalsIgnoreCase("null")) throw new Exception("wrong date");
			desc = new StringBuffer(" (").append(backupName).append(" - ").append(dtText).append(")").toString();
		} catch (Exception ex) {
			// When neither pattern parses, only the name is kept, so "daily" with an unparseable
			// date gives " (daily)".
			desc = new StringBuffer(" (").append(backupName).append(")").toString();
		}
		return desc;
	}

}
