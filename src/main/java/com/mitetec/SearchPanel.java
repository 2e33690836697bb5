/*
 * Search panel hosting two pages, a FileSearchPanel form and a ResultSink, plus a small bar with
 * the saved-searches button and a clear button. On creation it seeds the form with the current
 * directory of the active file manager, falling back to the secondary panel. Edits to the file
 * pattern or search text rebuild the panel title through updateTitle, and the form is found each
 * time by looking up the page stored under its class name.
 */
package com.mitetec;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public final class SearchPanel extends PageHost {
   /**
    * Button bar returned by createComponent and filled by createButtons.
    */
   private final JPanel panel = SwingHelper.createTransparentPanel();
   /**
    * Saved-search history for this panel; its button goes into the bar.
    */
   public final SavedSearches savedSearches;
   /**
    * Form class looked up by name on first need and cached for the clear button and updateTitle.
    */
   public static Class searchClass;
   
   public SearchPanel(WorkspaceController host, Object owner, String name) throws Exception {
      super(host, owner, name);
      // Must exist before createButtons runs, since that adds its button to the bar.
      this.savedSearches = new SavedSearches(host, this, host.currentProject);
      FileSearchPanel form = new FileSearchPanel();
      this.setPages(new ContentPanel[]{form, new ResultSink()}, 0);
      FileManagerPanel fileManager = null;
      // The secondary panel is used only when the active one is not a file manager; with neither,
      // the form is not pre-filled.
      if(host.getActivePanel() instanceof FileManagerPanel) {
         fileManager = (FileManagerPanel)host.getActivePanel();
      } else if(host.getSecondaryPanel() instanceof FileManagerPanel) {
         fileManager = (FileManagerPanel)host.getSecondaryPanel();
      }
      
      if(fileManager != null) {
         form.apply(fileManager, new FileEntry2[]{fileManager.fileSystem.getCurrentDirectory()});
      }
      
      // Any insert, removal or attribute change in either field refreshes the title, so it follows
      // each keystroke.
      DocumentListener listener = new DocumentListener() {
         public final SearchPanel outer = SearchPanel.this;
         
         public final void insertUpdate(DocumentEvent event) {
            this.outer.updateTitle();
         }
         
         public final void removeUpdate(DocumentEvent event) {
            this.outer.updateTitle();
         }
         
         public final void changedUpdate(DocumentEvent event) {
            this.outer.updateTitle();
         }
      };
      form.getFilePatternField().getDocument().addDocumentListener(listener);
      form.getSearchTextField().getDocument().addDocumentListener(listener);
      this.createButtons();
   }
   
   private void createButtons() {
      AbstractButton button;
      (button = new HoverBorderButton()).setIcon(CachedImage.loadImage("clear.png").icon);
      button.setToolTipText(Messages2.getString("menu.clear"));
      button.addActionListener(new ActionListener() {
         public final SearchPanel outer = SearchPanel.this;
         
         public final void actionPerformed(ActionEvent event) {
            try {
               SearchPanel searchPanel = this.outer;
               Class formClass = searchClass;
               if(formClass == null) {
                  try {
                     formClass = Class.forName("com.mitetec.FileSearchPanel");
                  } catch (ClassNotFoundException e) {
                     throw new NoClassDefFoundError(e.getMessage());
                  }
                  searchClass = formClass;
               }
               
               ((FileSearchPanel)searchPanel.getValue(formClass.getName())).resetForm();
            } catch (Exception e) {
               Exception cause = e;
               e.printStackTrace();
            }
         }
      });
      // FlowLayout alignment 0 is FlowLayout.LEFT, so the saved-searches button and then the clear
      // button sit at the left.
      this.panel.setLayout(new FlowLayout(0));
      this.panel.setBorder(null);
      this.panel.add(this.savedSearches.button);
      this.panel.add(button);
   }
   
   public final JComponent createComponent() {
      return this.panel;
   }
   
   public final void onSuspend() { }
   
   public final String getTypeKey() {
      return "search";
   }
   
   public final Icon getIcon() {
      return CachedImage.loadImage("/panels/searchfile.png").icon;
   }
   
   /**
    * Title is the localized panel name, a space, the file pattern and, when the search text is not
    * empty, " - " and that text; e.g. pattern "*.txt" with text "foo" gives "<name> *.txt - foo",
    * with empty text "<name> *.txt".
    */
   public final void updateTitle() {
      Class formClass = searchClass;
      if(formClass == null) {
         try {
            formClass = Class.forName("com.mitetec.FileSearchPanel");
         } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
         }
         searchClass = formClass;
      }
      
      FileSearchPanel form;
      StringBuffer title = new StringBuffer((form = (FileSearchPanel)super.getValue(formClass.getName())).getFilePattern());
      String searchText = form.getSearchText();
      if(!searchText.equals("")) {
         title.append(" - ").append(searchText);
      }
      
      super.setTextNow(new StringBuffer(String.valueOf(Messages2.getString("panel.SearchFile"))).append(" ").append(title.toString()).toString());
   }
   
   public final SavedSearches getSavedSearches() {
      return this.savedSearches;
   }
   
   public final void onRelease() { }
}
