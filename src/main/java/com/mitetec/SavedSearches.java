/*
 * Keeps a bounded, most-recently-used list of saved file searches: an XML index (savedDirectory
 * plus "saves.mitetec", root "searchfile") holds one "saves" element per save with its "path" and
 * "description", while each save's settings live in their own file under savedDirectory. Every
 * operation rereads the index with readSaves, edits the dom4j tree and writes it back with
 * writeSaves, so the only index data held in memory is the descriptions map. addSave appends and
 * evicts the first element when full; applyEntry loads a save into the search form and moves it to
 * the end, so index order runs from least to most recently used.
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

public final class SavedSearches extends HistoryPanel {
   public String savedName;
   public String savedPath;
   public String savedType;
   public String savedScope;
   public String savedFilePattern;
   public String savedText;
   public String savedOptions;
   public String savedFlags;
   public String savedExtension;
   public String savedRegex;
   public String savedRegexPattern;
   public String savedWithFiles;
   public String savedWithDirectories;
   public String savedDocTypes;
   /**
    * Directory of save files, built once in the static block; it ends with the platform separator
    * so file names can be appended directly.
    */
   public static final String savedDirectory;
   /**
    * Save descriptions, read by getDescription with the model's path string for the entry as key.
    */
   private Map descriptions;
   /**
    * Controller whose current project's file system gives applyEntry the path of a save file.
    */
   private final WorkspaceController host2;
   /**
    * Form class resolved by name on first use in applyEntry and cached here for later calls.
    */
   public static Class searchPanelClass;
   
   public SavedSearches(WorkspaceController host, FileObject2 owner, FileManagerPanel fileManager) {
      super(owner, fileManager, new PathNameResolver());
      this.descriptions = new HashMap();
      this.host2 = host;
      // Navigation starts enabled only when the index already lists at least one save; a missing
      // or unreadable index yields an empty document and so disables it.
      this.setNavigationEnabled(this.readSaves().selectNodes("//saves").size() > 0);
   }
   
   public final void updateDescription(String path, String description) {
      // Rewrites the description of the first save whose path text equals path and writes the
      // index; when no save matches, nothing is written.
      Document document = this.readSaves();
      Object node = null;
      List saves;
      try {
         // A failing query is treated as an index with no saves, here and in the methods below.
         saves = document.selectNodes("//saves");
      } catch (Exception e) {
         saves = new ArrayList();
      }
      for(int index = 0; index < saves.size(); ++index) {
         Element save;
         if((save = (Element)saves.get(index)).element("path").getText().equals(path)) {
            save.element("description").setText(description);
            this.writeSaves(document);
            break;
         }
      }
   }
   
   // Moves the save with the given path to the end of the list.
   private void removeSave(String path) {
      Document document = this.readSaves();
      Object node = null;
      List saves;
      try {
         saves = document.selectNodes("//saves");
      } catch (Exception e) {
         saves = new ArrayList();
      }
      Object current = null;
      Element found = null;
      // Every save with a matching path is detached; found ends up as the last match, and only
      // that one goes into the new element at the end of the root.
      for(int index = 0; index < saves.size(); ++index) {
         Element save = (Element)saves.get(index);
         if(save.element("path").getText().equals(path)) {
            found = save;
            save.getParent().remove(save);
         }
      }
      if(found != null) {
         Element root = document.getRootElement();
         Element target = root.addElement("saves");
         XmlUtils.moveElement(found, target);
      }
      // The index is written even when no save matched.
      this.writeSaves(document);
   }
   
   /**
    * Loads the save file behind entry into the search form: each listed element is looked up
    * anywhere in the file and its text set under the matching form key, then the stored document
    * types are selected and the save is moved to the end of the index.
    */
   public final void applyEntry(boolean selected, FileEntry2 entry, int index) throws Exception {
      // target is cast to the owning SearchPanel, and the form is the page stored there under the
      // FileSearchPanel class name.
      SearchPanel panel = (SearchPanel)this.target;
      // The search form is resolved by its class name.
      Class formClass = searchPanelClass;
      if(formClass == null) {
         try {
            formClass = Class.forName("com.mitetec.FileSearchPanel");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }
         searchPanelClass = formClass;
      }
      FileSearchPanel form = (FileSearchPanel)panel.getValue(formClass.getName());
      
      try {
         // Reset comes before any value is set, so loading starts from the form's reset state.
         form.resetForm();
         Document document = XmlUtils.readDocument(this.host2.currentProject.fileSystem.getPathString(entry));
         // Pairs of element name in the save file and form key, e.g. the text of the first pattern
         // element becomes the value of "search/filepattern".
         String[][] fields = new String[][]{
            {"pattern", "search/filepattern"},
            {"in_archive", "search/search_in_archive"},
            {"containing", "search/text"},
            {"case_sensitive", "search/case_sensitive"},
            {"case_sensitive_file_pattern", "search/case_sensitive_file_pattern"},
            {"whole_words", "search/whole_words"},
            {"with_extension", "search/and_or_expression"},
            {"with_regular_extension", "search/regular_expression"},
            {"with_regular_extension_file_pattern", "search/regular_expression_file_pattern"},
            {"with_files", "search/with_files"},
            {"with_directories", "search/with_directories"}
         };
         
         for(int field = 0; field < fields.length; ++field) {
            // If an element is missing, selectSingleNode returns null and getText throws; the
            // outer catch prints it, leaving later fields, the doc types and the move to the end
            // undone.
            form.setValue2(fields[field][1], document.getRootElement().selectSingleNode(new StringBuffer("//").append(fields[field][0]).toString()).getText());
         }
         
         Element root = document.getRootElement();
         StringBuffer query;
         (query = new StringBuffer("//")).append("doc_types");
         List docTypes = root.selectNodes(query.toString());
         
         // Each doc_types element holds one integer; a value that fails to parse or select is
         // printed and skipped while the others still apply.
         for(int type = 0; type < docTypes.size(); ++type) {
            try {
               form.selectDocType(Integer.parseInt(((Element)docTypes.get(type)).getText()));
            } catch (Exception e) {
               Exception cause = e;
               e.printStackTrace();
            }
         }
         
         // Runs once, after every stored type has been selected.
         form.updateDocTypes();
         // Moving the used save to the end means addSave's eviction of the first element removes
         // the least recently used one.
         this.removeSave(entry.getName());
         return;
      } catch (Exception e) {
         Exception cause = e;
         e.printStackTrace();
      }
   }
   
   public final void addSave(FileEntry2 entry, String description) {
      // A description of "-", ignoring surrounding spaces, cancels the save: nothing is written or
      // listed.
      if(description.trim().equals("-")) {
         return;
      }
      Document document = this.readSaves();
      Object node = null;
      List saves;
      try {
         saves = document.selectNodes("//saves");
      } catch (Exception e) {
         saves = new ArrayList();
      }
      // When the index is full, one save is evicted per call, e.g. with a maximum of 10 and 10
      // saves the first one's file and element go and the new save brings the count back to 10.
      if(saves.size() >= this.getMaxSize()) {
         Element oldest = (Element)saves.get(0);
         Element oldestPath = oldest.element("path");
         // Save files are found by appending the stored path text to savedDirectory.
         FileEntry2 oldestEntry = this.getModel().fromPath(new StringBuffer(String.valueOf(savedDirectory)).append(oldestPath.getText()).toString());
         this.getModel().deleteFile(oldestEntry);
         oldest.getParent().remove(oldest);
      }
      Element root = document.getRootElement();
      Element save = root.addElement("saves");
      // Only the entry's name is stored, so later lookups expect the save file directly in
      // savedDirectory.
      save.addElement("path").setText(entry.getName());
      save.addElement("description").setText(TextUtils.nullToEmpty(description));
      this.writeSaves(document);
      this.descriptions.put(entry, description);
      super.appendEntry(entry);
   }
   
   /**
    * Deletes each listed save file and its index element, then writes the now empty index and
    * forgets all descriptions.
    */
   public final void beforeClear() {
      Document document = this.readSaves();
      Object node = null;
      List saves;
      try {
         saves = document.selectNodes("//saves");
      } catch (Exception e) {
         saves = new ArrayList();
      }
      for(int index = 0; index < saves.size(); ++index) {
         Element save = (Element)saves.get(index);
         Element savePath = save.element("path");
         FileEntry2 saveEntry = super.getModel().fromPath(new StringBuffer(String.valueOf(savedDirectory)).append(savePath.getText()).toString());
         super.getModel().deleteFile(saveEntry);
         save.getParent().remove(save);
      }
      this.writeSaves(document);
      this.descriptions.clear();
   }
   
   /**
    * Write failures are printed and swallowed, so callers go on as if the index had been saved.
    */
   private void writeSaves(Document document) {
      try {
         XmlUtils.writeDocument(document, new StringBuffer(String.valueOf(savedDirectory)).append("saves").append(".mitetec").toString());
      } catch (Exception e) {
         Exception cause = e;
         e.printStackTrace();
      }
   }
   
   /**
    * Any read failure, including a missing file, yields a fresh document with an empty
    * "searchfile" root, which reaches disk only when writeSaves runs.
    */
   private Document readSaves() {
      try {
         return XmlUtils.readDocument(new StringBuffer(String.valueOf(savedDirectory)).append("saves").append(".mitetec").toString());
      } catch (Exception e) {
         Document document;
         (document = DocumentHelper.createDocument()).addElement("searchfile");
         return document;
      }
   }
   
   public final AbstractButton createNavButton() {
      return new HoverBorderButton();
   }
   
   /**
    * Rebuilds the menu from the index each time: existing entries are cleared, then each save is
    * appended in index order, least recently used first, and its description cached by path
    * string. A failing query is not caught here.
    */
   public final void prepareMenu() {
      Document document = this.readSaves();
      List saves = document.selectNodes("//saves");
      super.clearEntries();
      
      for(int index = 0; index < saves.size(); ++index) {
         Element save = (Element)saves.get(index);
         FileEntry2 entry = this.getModel().fromPath(new StringBuffer(String.valueOf(savedDirectory)).append(save.element("path").getText()).toString());
         super.appendEntry(entry);
         this.descriptions.put(this.getModel().getPathString(entry), save.element("description").getText());
      }
   }
   
   public final boolean showClearItem() {
      return true;
   }
   
   public final boolean supportsBack() {
      return false;
   }
   
   public final String getDescription(FileEntry2 entry) {
      return (String)this.descriptions.get(this.getModel().getPathString(entry));
   }
   
   static {
      // With configDirectory "cfg/" and "/" as separator this gives "cfg/saved/searchfile/".
      savedDirectory = new StringBuffer(String.valueOf(AppPaths.configDirectory)).append("saved").append(PlatformInfo.fileSeparator)
            .append("searchfile").append(PlatformInfo.fileSeparator).toString();
   }
}
