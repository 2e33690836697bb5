package com.mitetec;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/** Panel to display file entries for a project.
 */
public final class ProjectFileListPanel extends JPanel implements Lifecycle {
	
	/**
	 * Creates the file list panel.
	 * @param projectContext The current application and project instance
	 * @param source the editor instance to which this fileList instance relates to.
	 */
	public ProjectFileListPanel(WorkspaceController projectContext, FileManagerPanel source) {
		this.projectContext = projectContext;
		editor = source;
		setBorder(SwingHelper.emptyMatteBorder);
		// Zero size until rows exist; layoutRows sets the real height.
		setPreferredSize(new Dimension(0, 0));
	}

	/**
	 * Adds a new row with the given name to the panel and lays the rows out again.
	 * @param filename the name of the row
	 * @return the row that was added
	 */
	private final DroppableComponent addFileRow(String filename) {
		DroppableComponent pi;
		// The row is added first, then attached to the toolbar manager. The layout is then
		// recomputed so the new row counts in the height.
		add(pi = new DroppableComponent(this, filename));
		projectContext.getToolbarManager().attach(pi);
		layoutRows();
		return pi;
	}
	/**
	 * Removes a row from the panel and lays the remaining rows out again.
	 * @param pi the row to remove
	 */
	public final void removeFileRow(DroppableComponent pi) {
		// A failing removal is ignored so the layout is still recomputed.
		try {
			remove(pi);
		} catch (Exception e) {
		}
		layoutRows();
	}
	/**
	 * Performs layout on the exist buttons in the panel.
	 */
	private void layoutRows() {
		// A new layout with one row per child and one column, set on every change. With no
		// children, rows is 0, which GridLayout accepts because columns is 1.
		setLayout(new GridLayout(getComponentCount(), 1, 0, 1));

		int panelHeight = 0;
		Component component = null;
		for (int i = 0; i < getComponentCount(); i++) {
			component = getComponent(i);
			if (component instanceof DroppableComponent) {
				// Row heights plus 2 between rows. Example: three rows of 20 give 20+22+22 = 64,
				// then 66 with the 2 added below.
				panelHeight += ((DroppableComponent) component).getRowHeight() + ((i > 0) ? 2 : 0);
			}
		}
		setPreferredSize(new Dimension(0, panelHeight + 2));
		try {
			// The parent is made 33 pixels taller than this panel. A parent that is not a
			// JComponent only gets a size, then the cast below throws. With no parent, getParent()
			// is null. In both cases the catch refreshes this panel instead.
			if (getParent() instanceof JComponent) {
				((JComponent) getParent()).setPreferredSize(new Dimension(0, 
						getPreferredSize().height + 33));
			} else {
				getParent().setSize(new Dimension(0, getPreferredSize().height + 33));
			}
			((JComponent) getParent()).updateUI();
		} catch (Exception ex) {
			updateUI();
		}
	}

	/**
	 * Row names in display order; children that are not rows are skipped.
	 */
	public final List getFileNames() {
		List list = new ArrayList();
		Component component = null;
		for (int i = 0; i < getComponentCount(); i++) {
			component = getComponent(i);
			if (component instanceof DroppableComponent) {
				list.add(((DroppableComponent) component).name);
			}
		}
		return list;
	}

	/**
	 * Names joined by ';' with no leading or trailing separator; empty when there are no rows.
	 * Example: rows a and b give "a;b".
	 */
	public final String joinFileNames() {
		StringBuffer result = new StringBuffer();
		List fileNames = getFileNames();
		int nbAddedItems = 0;
		for (int i = 0; i < fileNames.size(); i++) {
			if (nbAddedItems > 0) {
				result.append(';');
			}
			result.append(fileNames.get(i).toString());
			nbAddedItems++;
		}
		return result.toString();
	}

	/**
	 * Saves the file items of the view to disk in XML format, then lets the bookmarks
	 * of every open file manager save the list.
	 * @param selectedView the view that has the list of filelistitems as subcomponents
	 * @param tabListTitle the title of the list as a string
	 */
	public final void saveFiles(DroppableComponent selectedView, String tabListTitle) {
		// Root element files, with one file element per ActionLabel child holding the label's key;
		// other children are skipped.
		Document document;
		(document = DocumentHelper.createDocument()).addElement("files");
		Component component = null;
		for (int i = 0; i < selectedView.getComponentCount(); i++) {
			component = selectedView.getComponent(i);
			if (component instanceof ActionLabel) {
				document.getRootElement().addElement("file").setText(((ActionLabel) component).key);
			}
		}
		try {
			FileManagerPanel pc = projectContext.currentProject;
			// Write errors are only printed; the refresh below still runs.
			AbstractPlugin writer = pc.fileSystem.createStreamFactory();
			try {
				pc.fileSystem.createEntry(pc.fileSystem.fromPath(getDataFolder()), true);
				XmlUtils.writeDocument(document, pc.fileSystem.openOutputStreamOf(
						pc.fileSystem.fromPath(getFileListPath(tabListTitle)), false, writer));
			} finally {
				writer.reset();
			}
		} catch (Exception ex) {
			(ex).printStackTrace();
		}
		// Every file manager tab that has bookmarks reloads the row with this title from disk, so
		// all open views show the saved list.
		for (int selectedTab = 0; selectedTab < projectContext.getTabbedPaneCount(); selectedTab++) {
			for (int selectedView2 = 0; selectedView2 < projectContext.getTabCount2(selectedTab); selectedView2++) {
				Object tabPanel = projectContext.getTabComponent(selectedTab, selectedView2).content;
				if (tabPanel instanceof FileManagerPanel && ((FileManagerPanel) tabPanel).bookmarks != null) {
					((FileManagerPanel) tabPanel).bookmarks.refreshFileRow(tabListTitle);
				}
			}
		}
	}
	/**
	 * Ends with the separator so a list name can be appended directly, as getFileListPath does.
	 */
	public static final String getDataFolder() {
		return new StringBuffer(String.valueOf(BookmarkSection.shortcutDir)).append("data").append(PlatformInfo.fileSeparator).toString();
	}
	/**
	 * Data folder, then title, then ".mitetec". Example: title work gives the data folder followed
	 * by work.mitetec.
	 */
	private String getFileListPath(String tabListTitle) {
		return new StringBuffer(String.valueOf(getDataFolder())).append(tabListTitle).append(".mitetec").toString();
	}
	/**
	 * Adds a row for the named file list unless one is already shown, and loads its entries.
	 * @param pc the file manager panel
	 * @param s the name of the file list
	 */
	public final void loadFiles(FileManagerPanel pc, String s) {
		// A single name goes through the list form.
		loadFiles(pc, Arrays.asList(new String[] {s}));
	}
	/**
	 * Adds a row for each named file list that is not already shown, and loads its entries.
	 * @param pc the file manager panel
	 * @param list the names of the file lists
	 */
	public final void loadFiles(FileManagerPanel pc, List list) {
		DroppableComponent rowDestination;
		Component component = null;
		// Names already shown as a row are skipped, so loading the same list twice adds no second
		// row. A new row is filled from its saved file at once.
		for (int numLoops = 0; numLoops < list.size(); numLoops++) {
			rowDestination = null;
			String name = list.get(numLoops).toString();
			for (int i = 0; i < getComponentCount(); i++) {
				component = getComponent(i);
				if (component instanceof DroppableComponent) {
					if (((DroppableComponent) component).name.equals(name)) {
						rowDestination = (DroppableComponent) component;
						break;
					}
				}
			}
			if (rowDestination == null) {
				loadFileEntries(addFileRow(name)).updateUI();
			}
		}
		updateUI();
	}
	/**
	 * Reloads the entries of the row with the given name, if there is one.
	 */
	public final void refreshFileRow(String rowName) {
		// Only the first row with this name is reloaded; when none exists, nothing happens.
		DroppableComponent rowDestination = null;
		Component component = null;
		for (int i = 0; i < getComponentCount(); i++) {
			component = getComponent(i);
			if (component instanceof DroppableComponent) {
				if (((DroppableComponent) component).name.equals(rowName)) {
					rowDestination = (DroppableComponent) component;
					break;
				}
			}
		}
		if (rowDestination != null) {
			loadFileEntries(rowDestination).updateUI();
		}
	}
	/**
	 * Reads the saved file list of the row and adds its entries to the row; read errors are ignored.
	 */
	private DroppableComponent loadFileEntries(DroppableComponent destination) {
		try {
			// "//file" selects file elements at any depth. A missing or unreadable file, or a
			// failing path, stops loading silently, and entries added before the failure stay in
			// the row.
			List elements = XmlUtils.readDocument(getFileListPath(destination.name)).getRootElement().selectNodes("//file");
			for (int i = 0; i < elements.size(); i++) {
				FileEntry2 file = editor.fileSystem.fromPath(((Element) elements.get(i)).getText());
				// Passes the display path, the name, the result of getFileName and whether the
				// entry is a directory.
				destination.updateRow(editor, editor.fileSystem.getDisplayPath(file), file.getName(), editor.fileSystem.getFileName(file), file
						.isDirectory());
			}
		} catch (Exception ex) {
		}
		return destination;
	}
	/**
	 * Safe release up of Presenter List component
	 */
	public final void releaseResources() {
		try {
			Component component = null;
			for (int i = 0; i < getComponentCount(); i++) {
				component = getComponent(i);
				if (component instanceof Lifecycle) {
					// Children that implement Lifecycle are disposed before removeAll. The
					// references are then cleared; an exception stops the rest without notice.
					Disposer.disposeAll(component);
				}
			}
			removeAll();
			projectContext = null;
			editor = null;
		} catch (Exception ex) {
		}
	}

	public final void dispose() {
		releaseResources();
	}

	/**
	 * "Finalize" method to perform clean up as the object is being marked for garbage collection.
	 * @throws Throwable if an error occurs during resource clean up
	 */
	public final void finalize() throws Throwable {
		// Also runs at collection after dispose. By then the panel has no children, so only the
		// fields are cleared again.
		super.finalize();
		releaseResources();
	}
	/**
	 * Create an open file action for the panel given a filename.
	 * @return the action listener that opens the file.
	 */
	public final ActionListener createOpenAction(final String fileName) {
		return new ActionListener() {
			public final void actionPerformed(ActionEvent event) {
				try {
					// The editor and controller are read when clicked, not when the action is
					// created.
					FileEntry2 entry = ProjectFileListPanel.getEditorOf(ProjectFileListPanel.this).fileSystem.fromPath(fileName);
					MoveFileAction openAction = new MoveFileAction();
					boolean openedOK = false;
					// onFileOpened is queued on the event thread only when moveFile reports
					// success and the entry is a directory or file.
					if ((openedOK = openAction.moveFile(getContextOf(ProjectFileListPanel.this), ProjectFileListPanel.getEditorOf(ProjectFileListPanel.this),
							new FileEntry(ProjectFileListPanel.getEditorOf(ProjectFileListPanel.this), entry))) && (entry.isDirectory() || entry.isFile())) {
						SwingUtilities.invokeLater(new Runnable() {
							public final void run() {
								ProjectFileListPanel.getEditorOf(ProjectFileListPanel.this).onFileOpened();
							}
						});
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		};
	}

	public final WorkspaceController getProjectContext() {
		return projectContext;
	}
	public WorkspaceController projectContext = null;
	private FileManagerPanel editor = null;
	private int fileCount;

	/**
	 * Static accessors through which the anonymous listeners reach this panel's fields.
	 */
	public static final FileManagerPanel getEditorOf(ProjectFileListPanel panel) {
		return panel.editor;
	}

	public static final WorkspaceController getContextOf(ProjectFileListPanel panel) {
		return panel.projectContext;
	}
}
