package com.mitetec;

import java.io.File;
import java.util.Date;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Keeps the tree of a workplace group in the file "workplace.mitetec" of its
 * data folder: below the root, each node with its kind (id), name, data file
 * and date.
 */
public final class WorkplaceStore {
	private String path = null;

	/** Sets the data folder (with a trailing separator) of the tree. */
	public final void setCurrentPath(String folder) {
		this.path = new StringBuffer(String.valueOf(folder)).append("workplace").append(".mitetec").toString();
	}

	public final boolean exists() {
		return new File(path).exists();
	}

	/** Replaces the nodes below the tree's root by the saved ones. */
	public final void loadWorkplace(ProjectTree tree) throws Exception {
		Document document = XmlUtils.readDocument(path);
		tree.rootNode.removeAllChildren();
		readNodes(document.getRootElement(), tree.rootNode);
		((DefaultTreeModel) tree.getModel()).reload();
	}

	private void readNodes(Element parent, DefaultMutableTreeNode node) {
		FileAccess fileSystem = WorkspaceController.getInstance().currentProject.fileSystem;
		List elements = parent.elements("node");
		for (int i = 0; i < elements.size(); i++) {
			Element element = (Element) elements.get(i);
			DefaultMutableTreeNode child = new DefaultMutableTreeNode(new BackupEntry(
					Integer.parseInt(element.attributeValue("id")),
					element.attributeValue("name"),
					fileSystem.fromPath(element.attributeValue("file")),
					new Date(Long.parseLong(element.attributeValue("date")))));
			node.add(child);
			readNodes(element, child);
		}
	}

	/** Writes the nodes below the tree's root; errors are reported on the console only. */
	public final void saveWorkplace(ProjectTree tree) {
		Document document = DocumentHelper.createDocument();
		writeNodes(document.addElement("workplace"), tree.rootNode);
		try {
			XmlUtils.writeDocument(document, AppPaths.ensureDirectory(path));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void writeNodes(Element parent, DefaultMutableTreeNode node) {
		FileAccess fileSystem = WorkspaceController.getInstance().currentProject.fileSystem;
		for (int i = 0; i < node.getChildCount(); i++) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
			BackupEntry entry = (BackupEntry) child.getUserObject();
			Element element = parent.addElement("node");
			element.addAttribute("id", String.valueOf(entry.id));
			element.addAttribute("name", entry.name);
			element.addAttribute("file", fileSystem.getPathString(entry.getFile()));
			element.addAttribute("date", String.valueOf(entry.date.getTime()));
			writeNodes(element, child);
		}
	}
}
