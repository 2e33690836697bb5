/*
 * Keeps a history menu of saved picture lists, recorded in one XML file under SAVE_DIR whose
 * "saves" elements each hold a "path" (a file name) and a "description". Every operation reloads
 * that file, edits the DOM and writes it back, so the file rather than memory holds the saved
 * list. prepareMenu rebuilds the menu entries and the descriptions map from it. saveEntry adds
 * lists and drops the oldest once getMaxSize is reached, applyEntry loads a list into the target
 * PicturePanel and moves it to the end, and beforeClear deletes every saved file.
 */
package com.mitetec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public final class SavedPictureList extends HistoryPanel {

	public String label;
	public String tooltip;

	/**
	 * Filled by prepareMenu with path strings mapped to descriptions, and read by getDescription.
	 */
	private Map descriptions = new HashMap();

	public static final String SAVE_DIR = AppPaths.configDirectory
			+ "saved" + PlatformInfo.fileSeparator
			+ "picture" + PlatformInfo.fileSeparator;

	private final WorkspaceController controller;

	public SavedPictureList(WorkspaceController controller,
			FileObject2 parentPanel, FileManagerPanel manager) {

		super(parentPanel, manager, new ArcNameResolver());

		this.controller = controller;

		// Navigation is enabled only when the file already has at least one "saves" element.
		setNavigationEnabled(loadDocument().selectNodes("//saves").size() > 0);
	}

	/**
	 * Updates the description of the first entry whose path equals str and writes the file; with
	 * no match nothing is written.
	 */
	public final void setDescription(String str, String description) {

		Document dom = loadDocument();

		Element save = null;
		List list = null;

		try {
			list = dom.selectNodes("//saves");
		} catch (Exception ex) {
			list = new ArrayList();
		}

		for (int i = 0; i < list.size(); i++) {

			save = (Element) list.get(i);

			if (save.element("path").getText().equals(
					str)) {

				save.element("description").setText(description);

				saveDocument(dom);
				return;
			}
		}
	}

	/**
	 * Moves the entry with the given path to the end of the saved list.
	 */
	private void updateEntry(String name) {

		Document dom = loadDocument();

		Element save = null;
		List list = null;

		try {
			list = dom.selectNodes("//saves");
		} catch (Exception ex) {
			list = new ArrayList();
		}

		// Every matching entry is removed, keeping the description of the last one, and a single
		// copy is re-added at the end of the root. Example: entries [a, b, a] for "a" become [b,
		// a].
		boolean exists = false;
		String topRemove = "";

		for (int i = 0; i < list.size(); i++) {

			save = (Element) list.get(i);

			if (save.element("path").getText().equals(
					name)) {

				exists = true;

				topRemove = save.element("description").getText();

				save.getParent().remove(save);
			}
		}

		if (exists) {
			save = dom.getRootElement().addElement("saves");
			save.addElement("path").setText(name);
			save.addElement("description").setText(topRemove);
		}

		// Written even when nothing matched.
		saveDocument(dom);
	}

	/**
	 * Loads the picture list stored in the given file into the picture list
	 * panel of the target editor.
	 */
	public final void applyEntry(boolean selectedAndLoad, FileEntry2 file, int index) throws Exception {

		PicturePanel pictureEditor = (PicturePanel) target;

		PictureListPanel pListInstance = (PictureListPanel) pictureEditor.getValue(PictureListPanel.class.getName());

		PictureListPanel plist = pListInstance;

		try {
			Document dom = XmlUtils.readDocument(controller.currentProject.fileSystem
					.getPathString(file));

			// "//path" matches path elements at any depth of the loaded list file, in document
			// order.
			List idBase = dom.getRootElement().selectNodes("//path");

			String str = null;
			FileManagerPanel manager = controller.currentProject;
			FileEntry2 itemFile[] = null;

			itemFile = new FileEntry2[idBase.size()];

			for (int i = 0; i < idBase.size(); i++) {

				str = ((Element) idBase.get(i)).getText();

				itemFile[i] = manager.fileSystem.fromPath(str);
			}

			plist.selectAll();
			plist.apply(manager, itemFile);

			// Only the file name is recorded, matching how saveEntry stores paths.
			updateEntry(file.getName());

			// the list is moved to the end of the saved lists: move it there in the history too and point at it
			super.appendEntry(file);
			// After the append this list is last, so its index is size() - 1.
			pictureEditor.selectedIndex = size() - 1;

		} catch (Exception ex) {
			// Any failure is printed and swallowed; changes already made, such as the reordered
			// file, are kept.
			ex.printStackTrace();
		}
	}

	public final void saveEntry(FileEntry2 file, String description) {

		Document dom = loadDocument();

		Element save = null;
		List list = null;

		try {
			list = dom.selectNodes("//saves");
		} catch (Exception ex) {
			list = new ArrayList();
		}

		// Only the first, oldest entry is dropped per call. Example: with a maximum of 10 and 10
		// entries, the first is removed and its file deleted, and the new entry brings the count
		// back to 10.
		if (list.size() >= getMaxSize()) {

			save = (Element) list.get(0);

			Element path = save.element("path");

			// Stored paths are file names, so the full path is SAVE_DIR plus that name.
			FileEntry2 oldestFile = super.getModel().fromPath(
					SAVE_DIR + path.getText());

			super.getModel().deleteFile(oldestFile);

			save.getParent().remove(save);
		}

		save = dom.getRootElement().addElement("saves");
		save.addElement("path").setText(file.getName());
		save.addElement("description").setText(description);

		saveDocument(dom);

		descriptions.put(file, description);
		super.appendEntry(file);
	}

	/*
	 * @see com.mitetec.HistoryPanel#beforeClear()
	 */
	public final void beforeClear() {

		Document dom = loadDocument();

		Element save = null;

		List list = null;

		try {
			list = dom.selectNodes("//saves");
		} catch (Exception ex) {
			list = new ArrayList();
		}

		// Deletes each saved list file first and then removes its entry from the document.
		for (int i = 0; i < list.size(); i++) {

			save = (Element) list.get(i);

			FileEntry2 oldestFile = super.getModel().fromPath(
					SAVE_DIR + save.element("path").getText());

			super.getModel().deleteFile(oldestFile);

			save.getParent().remove(save);
		}

		saveDocument(dom);

		descriptions.clear();

		// Clearing also resets the editor's selected index to -1, so no saved list is selected.
		PicturePanel pictureEditor = (PicturePanel) target;

		pictureEditor.selectedIndex = -1;
	}

	/**
	 * Write failures are printed and ignored, so callers cannot tell whether the file changed.
	 */
	private void saveDocument(Document dom) {

		try {
			XmlUtils.writeDocument(dom,
					SAVE_DIR + "saves" + ".mitetec");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * @return the saved list, or an empty document if it cannot be read
	 */
	private Document loadDocument() {

		try {
			return XmlUtils.readDocument(SAVE_DIR + "saves"
					+ ".mitetec");
		} catch (Exception ex) {

			// A fresh document with root "picture" is returned on any read failure, including a
			// missing file, so callers always get a document they can query.
			Document dom = DocumentHelper.createDocument();

			dom.addElement("picture");

			return dom;
		}
	}

	/*
	 * @see com.mitetec.HistoryPanel#createNavButton()
	 */
	public final AbstractButton createNavButton() {
		return new HoverBorderButton();
	}

	/*
	 * @see com.mitetec.HistoryPanel#prepareMenu()
	 */
	public final void prepareMenu() {

		Document dom = loadDocument();

		Element save = null;
		List list = dom.selectNodes("//saves");

		// Entries are cleared first so that repeated calls do not duplicate them.
		super.clearEntries();

		for (int i = 0; i < list.size(); i++) {

			save = (Element) list.get(i);

			String settingsPath = SAVE_DIR
					+ save.element("path").getText();

			FileEntry2 file = getModel().fromPath(settingsPath);

			super.appendEntry(file);

			// Keyed by the path string, the same key getDescription uses.
			descriptions.put(getModel().getPathString(file), save.element("description").getText());
		}
	}

	/*
	 * @see com.mitetec.HistoryPanel#showClearItem()
	 */
	public final boolean showClearItem() {
		return true;
	}

	/*
	 * @see com.mitetec.HistoryPanel#supportsBack()
	 */
	public final boolean supportsBack() {
		return false;
	}

	public final String getDescription(FileEntry2 file) {
		return (String) descriptions.get(getModel().getPathString(file));
	}
}
