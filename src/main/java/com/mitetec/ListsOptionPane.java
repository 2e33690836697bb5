/*
 * Options page with two settings: free-text patterns and an editable list of entries, each pairing
 * a description with a command path. getComponent builds the page: the patterns field on top, the
 * list with a description option, path field and browse button in the middle, and add and delete
 * buttons at the bottom. The add button, the list selection listener and BrowseFileListener all
 * share the same path field and description option. The list editor is reached through the options
 * map inherited from ConfigContext.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class ListsOptionPane extends ConfigContext {
  private String patternsLabel;
  private String openLabel;

  // public constructors

  public ListsOptionPane() {
    // These keys must match getKeys, and getComponent looks both up again by the same strings.
    options.put("lists/patterns", new TextOption(
      Messages2.getString("text.specify.patterns"), "", 3));
    options.put("lists/open"    , new OpenListEditor(""));
  }

  // public methods

  public final ListTriple getConfig() {
    return new ListTriple(
      getKeys(),
      new String[] {"lists"},
      new String[] {"list"}
    );
  }

  public final Component getComponent(String name) {
    // Fresh fields are created on each call and captured by the listeners below.
    final ContextMenuTextField pathField    = new ContextMenuTextField(3);
    final TextOption   commandField = new TextOption(
      Messages2.getString("text.application.description"));
    final ToolBarButton      addButton    = new ToolBarButton(
      Messages2.getString("menuitem.add"));
    addButton.addActionListener(new ActionListener() {
      public final ListsOptionPane owner;
      private final ContextMenuTextField pathInput;
      private final TextOption commandInput;

      {
        owner = ListsOptionPane.this;
        pathInput = pathField;
        commandInput = commandField;
      }

      public final void actionPerformed(ActionEvent event) {
        // The path and the description must both be non-blank after trimming, or the click does
        // nothing. The new ListEntry gets the description then the path. Both inputs are then
        // cleared, so the next entry starts empty.
        if (!pathInput.getText().trim().equals("")) {
          if (!commandInput.getValue().toString().trim().equals("")) {
            final XmlListEditor listEditor;
            (listEditor = (XmlListEditor)(ListsOptionPane.getLists(owner)
              .get("lists/open"))).getListModel().addElement(new ListEntry(
                commandInput.getValue().toString(),
                pathInput.getText()
            ));
            pathInput.setText("");
            commandInput.setValue("");
          }
        }
      }
    });
    final ToolBarButton      deleteButton = new ToolBarButton(
      Messages2.getString("menuitem.delete"));
    deleteButton.addActionListener(new ActionListener() {
      public final ListsOptionPane owner;

      {
        owner=ListsOptionPane.this;
      }

      public final void actionPerformed(ActionEvent event) {
        XmlListEditor listEditor;
        // With no selection the index is -1 and nothing happens; updateUI repaints the list after
        // the removal.
        if ((listEditor = (XmlListEditor)(ListsOptionPane.getLists(owner)
          .get("lists/open"))).list.getSelectedIndex() > -1) {
          listEditor.getListModel()
            .remove(listEditor.list.getSelectedIndex());
          listEditor.list.updateUI();
        }
      }
    });
    final JPanel patternPanel;
    (patternPanel = new JPanel())
      .setLayout(new BoxLayout(patternPanel, BoxLayout.Y_AXIS));
    patternPanel.add(((SettingHandler)(options.get("lists/patterns"))).getComponent());
    patternPanel.add(new FieldLabel(" "));
    final JPanel commandPanel;
    (commandPanel = new JPanel())
      .setLayout(new BorderLayout());
    commandPanel.add(pathField, BorderLayout.SOUTH);
    final JPanel labelPanel;
    (labelPanel = new JPanel())
      .setLayout(new BorderLayout());
    final JComponent descriptionComponent;
    (descriptionComponent = (JComponent)commandField.getComponent())
      .setBorder(null);
    final FieldLabel labelField = new FieldLabel(
      Messages2.getString("text.application.path"),
      0
    );
    labelPanel.add(descriptionComponent, BorderLayout.NORTH);
    labelPanel.add(labelField, BorderLayout.SOUTH);
    // Width fixed at 120; the height exactly fits the description field stacked above the path
    // label.
    labelPanel.setPreferredSize(new Dimension(
      120,
      descriptionComponent.getPreferredSize().height +
      labelField.getPreferredSize().height
    ));
    final ToolBarButton browseButton = new ToolBarButton(
      Messages2.getString("button.browse"));
    // The listener gets the same path field and description option the add button reads, so a
    // browsed file can be added directly.
    browseButton.addActionListener(
      new BrowseFileListener(this, pathField, browseButton, commandField)
    );
    final JPanel browsePanel;
    (browsePanel = new JPanel()).setLayout(new BorderLayout());
    browsePanel.add(labelPanel, BorderLayout.NORTH);
    browsePanel.add(commandPanel, BorderLayout.CENTER);
    browsePanel.add(browseButton, BorderLayout.EAST);
    final XmlListEditor xmlListEditor;
    (xmlListEditor = (XmlListEditor)options.get("lists/open"))
      .list.addListSelectionListener(new ListSelectionListener() {
        public final ListsOptionPane owner;
        private final ContextMenuTextField pathInput;
        private final TextOption commandInput;

        {
          owner = ListsOptionPane.this;
          pathInput = pathField;
          commandInput = commandField;
        }

        public final void valueChanged(ListSelectionEvent e) {
          final XmlListEditor listEditor;
          // Clearing the selection leaves the fields as they are.
          if ((listEditor = (XmlListEditor)(ListsOptionPane.getLists(owner)
            .get("lists/open"))).list.getSelectedIndex() == -1) return;
          final ListEntry entry = ((ListEntry)listEditor.list.getSelectedValue());
          // The entry's command fills the path field and its description the description option.
          // Carets move to 0 so long values show their start, and any caret failure is ignored.
          pathInput.setText(entry.command);
          commandInput.setValue(entry.description);
          try {pathInput.setCaretPosition(0);      } catch (Exception ex) {};
          try {commandInput.textField.setCaretPosition(0); } catch (Exception ex) {};
        }
      });
    final JComponent listComponent;
    (listComponent = (JComponent)((SettingHandler)options.get("lists/open")).getComponent())
      .setBorder(null);
    final JPanel inputListPanel;
    (inputListPanel = (JPanel)SwingHelper.wrapInEtchedPanel(new JPanel()))
      .setLayout(new BorderLayout());
    inputListPanel.add(listComponent, BorderLayout.CENTER);
    inputListPanel.add(browsePanel, BorderLayout.SOUTH);
    final JPanel buttonPanel;
    (buttonPanel = (JPanel)SwingHelper.wrapInEtchedPanel(new JPanel()))
      .setLayout(new FlowLayout(FlowLayout.LEFT));
    buttonPanel.add(addButton);
    buttonPanel.add(deleteButton);
    final JPanel root;
    (root = new JPanel()).setPreferredSize(new Dimension(0, 300));
    root.setLayout(new BorderLayout());
    root.add(patternPanel, BorderLayout.NORTH);
    root.add(inputListPanel, BorderLayout.CENTER);
    root.add(buttonPanel, BorderLayout.SOUTH);
    return root;
  }

  /**
   * The page name reuses the patterns key.
   */
  public final String getName() {
    return "lists/patterns";
  }

  public final JPanel decorate(JPanel param) {
    return null;
  }

  /**
   * Same order as the constructor's puts, and passed to ListTriple by getConfig.
   */
  public final String[] getKeys() {
    return new String[] {"lists/patterns", "lists/open"};
  }

  /**
   * Static accessor that lets the anonymous listeners reach the options map; it returns the map
   * itself.
   */
  public static final Map getLists(final ListsOptionPane listsOptionPane) {
    return listsOptionPane.options;
  }
}
