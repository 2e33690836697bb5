/*
 * Keeps a history of saved emails in an XML index file in the email save directory, each "saves"
 * node holding a description and a file name. addSave and beforeClear change the index and delete
 * the saved files, writing the document back each time, while prepareMenu rebuilds the history
 * entries and the description map from it. Choosing an entry loads that email into the target
 * EmailSenderPanel.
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

public final class SavedEmailManager extends HistoryPanel {
  public SavedEmailManager(WorkspaceController session,FileObject2 source,FileManagerPanel navPanel) {
    super(source,navPanel,new LocationLabelProvider());
    this.session=session;
    // Navigation is enabled only when the index already holds at least one save.
    setNavigationEnabled(readDocument().selectNodes("//saves").size()>0);
  }

  public static final String SAVED_DIRECTORY=AppPaths.configDirectory+"saved"+PlatformInfo.fileSeparator+"email"
    +PlatformInfo.fileSeparator;
  public String label;
  public String tooltip;
  private final WorkspaceController session;
  /**
   * Filled by prepareMenu with path strings as keys, which is how getDescription looks them up.
   */
  private Map descriptionsByFile=new HashMap();

  public final void applyEntry(boolean skipAppendCheck,FileEntry2 entry,int offset) throws Exception {
    EmailSenderPanel dialog=(EmailSenderPanel) target;
    // Load errors are printed, not thrown.
    try {
      (new EmailLoadAction()).loadEmail(session,dialog,session.currentProject,
    	entry,(FileObject2) session.currentProject);
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  public final void addSave(FileEntry2 dir,String string) {
    Document doc=readDocument();
    List list=null;
    try {
      list=doc.selectNodes("//saves");
    } catch(Exception e) {
      list=new ArrayList();
    }
    // At the size limit the oldest save, the first node, loses its file and its node before the
    // new one is added; e.g. with limit 5 and 5 saves, the count stays at 5.
    if(list.size()>=getMaxSize()) {
      Element e1=(Element) list.get(0);
      String path=e1.element("path").getText();
      FileEntry2 oldEntry=super.getModel().fromPath(SAVED_DIRECTORY+path);
      super.getModel().deleteFile(oldEntry);
      Element list2=e1.getParent();
      list2.remove(e1);
    }
    Element list2=doc.getRootElement().addElement("saves");
    Element e1=list2.addElement("description");
    e1.setText(string);
    e1=list2.addElement("path");
    // Only the file name is stored; readers prepend SAVED_DIRECTORY to rebuild the path.
    e1.setText(dir.getName());
    writeDocument(doc);
    descriptionsByFile.put(dir,string);
    super.appendEntry(dir);
  }

  public final void beforeClear() {
    Document doc=readDocument();
    List list=null;
    try {
      list=doc.selectNodes("//saves");
    } catch(Exception e) {
      list=new ArrayList();
    }
    // Deletes each saved file and removes its node, then writes the emptied index.
    for(int i=0;i<list.size();i++) {
      Element e1=(Element) list.get(i);
      Element e2=e1.element("path");
      super.getModel().deleteFile(super.getModel().fromPath(SAVED_DIRECTORY+e2.getText()));
      Element list2=e1.getParent();
      list2.remove(e1);
    }
    writeDocument(doc);
  }

  private void writeDocument(Document doc) {
    try {
      XmlUtils.writeDocument(doc,SAVED_DIRECTORY+"saves"+".mitetec");
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  private Document readDocument() {
    Document doc;
    try {
      doc=XmlUtils.readDocument(SAVED_DIRECTORY+"saves"+".mitetec");
    } catch(Exception e) {
      // A missing or unreadable index gives a fresh document with an "emails" root, so callers
      // always get a document.
      doc=DocumentHelper.createDocument();
      doc.addElement("emails");
    }
    return doc;
  }

  public final String getDescription(FileEntry2 file) {
    return (String) descriptionsByFile.get(getModel().getPathString(file));
  }

  public final AbstractButton createNavButton() {
    return new HoverBorderButton();
  }

  public final void prepareMenu() {
    Document doc=readDocument();
    List list=doc.selectNodes("//saves");
    // Map and entries are cleared first, so the menu mirrors the file exactly.
    descriptionsByFile.clear();
    super.clearEntries();
    for(int i=0;i<list.size();i++) {
      Element e1=(Element) list.get(i);
      Element e2=e1.element("path");
      FileEntry2 entry=getModel().fromPath(SAVED_DIRECTORY+e2.getText());
      descriptionsByFile.put(getModel().getPathString(entry),e1.element("description").getText());
      super.appendEntry(entry);
    }
  }

  public final boolean showClearItem() {
    return true;
  }

  public final boolean supportsBack() {
    return false;
  }

}
