package com.mitetec;

import java.awt.Dimension;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Loads the layout document of the workspace: creates the file panels of the
 * left and the right side and gives them back the state saved under LEFT and
 * RIGHT in the configuration; opens new panels of a type; holds the header
 * component of the main window and the explicit options-bar resources of
 * panel pairs.
 */
public final class DocumentManager {
	private final WorkspaceController workspace;

	/** The panel of the left side. */
	public FileObject2 leftPanel = null;

	/** The panel of the right side. */
	public FileObject2 rightPanel = null;

	/** Options-bar resource names: panel type -> (type of the other panel -> resource name). */
	public final Map optionFiles = new HashMap();

	/** The component shown in the header of the main window. */
	public JComponent header = null;

	/** The size of the header. */
	public Dimension headerSize = null;

	private LazyElementHolder leftState = null;
	private LazyElementHolder rightState = null;

	public DocumentManager(WorkspaceController workspace) {
		this.workspace = workspace;
	}

	/**
	 * Creates the panels of both sides; their saved state is taken from the
	 * LEFT and RIGHT elements of the configuration document.
	 *
	 * @param conf the configuration document (null on the first start)
	 */
	public final void load(Document conf) {
		leftState = sideState(conf, "LEFT");
		rightState = sideState(conf, "RIGHT");
		try {
			leftPanel = createPanel("fm");
			rightPanel = createPanel("fm");
		} catch (Exception e) {
			e.printStackTrace();
		}
		header = workspace.getToolBar();
		headerSize = header.getPreferredSize();
	}

	/**
	 * Gives the panels of both sides their saved state (their start directory
	 * when there is none).
	 */
	public final void activatePanels() {
		restore(leftPanel, leftState);
		restore(rightPanel, rightState);
	}

	/**
	 * Ends the loading: the saved states of the sides are no longer needed.
	 */
	public final void completeLoading() {
		leftState = null;
		rightState = null;
	}

	/**
	 * Opens a new panel of the given type on the active side.
	 *
	 * @param tag the panel type (fm, vfsm, smbm, searchfile, picture, ...)
	 * @param state the state to give the panel, or null
	 * @return the panel
	 * @throws Exception when the panel can not be created
	 */
	public final FileObject2 openPanel(String tag, LazyElementHolder state) throws Exception {
		final FileObject2 panel = createPanel(tag);
		if (SwingUtilities.isEventDispatchThread()) {
			workspace.openPanelOnActiveSide(panel);
		} else {
			// the tab is added on the event thread: the panel must not take the focus before its tab is selected anew, else
			// the focus goes on to the other side's panel
			SwingUtilities.invokeAndWait(new Runnable() {
				public final void run() {
					workspace.openPanelOnActiveSide(panel);
				}
			});
		}
		restore(panel, state);
		panel.updateTitle(); // the tab shows the panel's own title, not the empty one it was added with
		panel.activate();
		return panel;
	}

	private FileObject2 createPanel(String tag) throws Exception {
		Class panelClass = PanelClassLoader.getPanelClass(tag);
		Object type = null;
		if (FileManagerPanel.class.isAssignableFrom(panelClass)) {
			// local file system for file panels, a connection for network panels
			type = tag.equals("fm") ? "1" : "2";
		}
		Constructor constructor = panelClass.getConstructor(new Class[] { WorkspaceController.class, Object.class, String.class });
		return (FileObject2) constructor.newInstance(new Object[] { workspace, type, tag });
	}

	private void restore(FileObject2 panel, LazyElementHolder state) {
		try {
			Object result = panel.createContext(state);
			// a connection that failed hands on its exception, a folder that could not be read a mark: tell the user
			Object failure = result instanceof FlagHolder ? ((FlagHolder) result).attachment : null;
			if (failure != null) {
				workspace.showDialog(new DefaultDialogOptions(), Messages2.getString("error"), new Object[] { failure instanceof Exception
						? ((Exception) failure).getMessage() : Messages2.getString("error.directory.is.damaged") }, 0, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static LazyElementHolder sideState(Document conf, String side) {
		if (conf == null) {
			return null;
		}
		Element sideElement = (Element) conf.selectSingleNode("//" + side);
		if (sideElement == null || sideElement.elements().isEmpty()) {
			return null;
		}
		// a document of its own, so that the panel's paths see only its state
		Document document = DocumentHelper.createDocument(((Element) sideElement.elements().get(0)).createCopy());
		return new LazyElementHolder(document.getRootElement());
	}
}
