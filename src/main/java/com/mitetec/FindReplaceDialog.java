/*
 * Builds a non-modal find and replace form around one owning text component. Each button, and
 * Enter typed in either combo box, goes through a static doX method to a private action. That
 * action brings the owner's panel forward, records the typed strings in the combo box history and
 * calls the owner's find, replace or replaceAll. Direction, case sensitivity and wrapping are only
 * exposed through getters; the actions here don't pass them to the owner.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * Dialog for entering gui search parameters.
 */
public final class FindReplaceDialog extends BaseEditor {


  private ButtonGroup directionGroup;
  private JRadioButton forwardButton;
  private JRadioButton backwardButton;
  private JButton findButton;
  private JButton replaceButton;
  private JButton replaceFindButton;
  private JCheckBox caseSensitiveBox;
  private JCheckBox wrapSearchBox;
  private JButton replaceAllButton;
  private ComboBox replaceField;
  private ComboBox findField;
  private JLabel findLabel;
  private JLabel replaceLabel;
  private JPanel contentPanel;
  private JPanel fieldsPanel;
  private JPanel directionPanel;
  private JPanel optionsPanel;
  /**
   * The component the dialog searches and edits; every action is forwarded to it.
   */
  private final ActionSource owner;

  public FindReplaceDialog(ActionSource owner) {
    this.owner = owner;
    contentPanel = new JPanel();
    contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
    contentPanel.setBorder(SwingHelper.sideMatteBorder);
    buildUi();
    // These defaults can only be set after buildUi has created the buttons.
    forwardButton.setSelected(true);
    wrapSearchBox.setSelected(true);
    findField.addActionListener(new ActionListener() {

      public final void actionPerformed(ActionEvent e) {
        // Enter in the field; not the history changes that a search makes in the list, nor the focus leaving the field
        if ("comboBoxEdited".equals(e.getActionCommand()) && findField.getEditor().getEditorComponent().isFocusOwner())
        doFind(FindReplaceDialog.this);
      }
    });
    replaceField.addActionListener(new ActionListener() {

      public final void actionPerformed(ActionEvent e) {
        // Same filter as the find field, so Enter in the replace field replaces the current match
        // once.
        if ("comboBoxEdited".equals(e.getActionCommand()) && replaceField.getEditor().getEditorComponent().isFocusOwner())
        doReplace(FindReplaceDialog.this);
      }
    });
  }

  public final void onInit() {
    try {
      // Keeps the dialog non-modal so the owner can still be edited while it is open; a failure
      // here is ignored.
      dialog.setModal(false);
    } catch (Exception e) {
    }
  }

  public final String getFindText() {
    String result = "";
    // Reads the editor's current text rather than the selected item, so text typed but not yet
    // committed is used.
    result = findField.getEditor().getItem().toString();
    return result;
  }

  public final void setFindText(String text) {
    // Only adds the text to the top of the find history; blank text is not added.
    addToHistory(findField, text);
  }

  public final int getDirection() {
    // 2: backward, 1: forward
    if (backwardButton.isSelected()) {
      // Forward is returned whenever the backward button is not selected.
      return 2;
    }
    return 1;
  }

  public final boolean isCaseSensitive() {
    return caseSensitiveBox.isSelected();
  }

  public final boolean isWrapSearch() {
    return wrapSearchBox.isSelected();
  }

  private void buildUi() {
    directionGroup = new ButtonGroup();
    JPanel buttonPanel = new JPanel();
    findButton = new JButton();
    replaceFindButton = new JButton();
    replaceButton = new JButton();
    replaceAllButton = new JButton();
    fieldsPanel = new JPanel();
    findLabel = new JLabel();
    replaceLabel = new JLabel();
    findField = new ComboBox();
    replaceField = new ComboBox();
    directionPanel = new JPanel();
    forwardButton = new JRadioButton();
    backwardButton = new JRadioButton();
    optionsPanel = new JPanel();
    caseSensitiveBox = new JCheckBox();
    wrapSearchBox = new JCheckBox();
    // Two rows of two buttons with 3-pixel gaps, holding Find, Replace/Find, Replace and Replace
    // All in that order.
    buttonPanel.setLayout(new GridLayout(2, 2, 3, 3));
    findButton.setMnemonic('n');
    findButton.setText(Messages2.getString("button.find"));
    findButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        doFind(FindReplaceDialog.this);
      }
    });
    buttonPanel.add(findButton);
    replaceFindButton.setMnemonic('d');
    replaceFindButton.setText(Messages2.getString("button.replace_find"));
    replaceFindButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        doReplaceAndFind(FindReplaceDialog.this);
      }
    });
    buttonPanel.add(replaceFindButton);
    replaceButton.setMnemonic('R');
    replaceButton.setText(Messages2.getString("button.replace"));
    replaceButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        doReplace(FindReplaceDialog.this);
      }
    });
    buttonPanel.add(replaceButton);
    replaceAllButton.setMnemonic('A');
    replaceAllButton.setText(Messages2.getString("button.replace_all"));
    replaceAllButton.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        doReplaceAll(FindReplaceDialog.this);
      }
    });
    buttonPanel.add(replaceAllButton);
    JPanel p_1 = new JPanel();
    p_1.setLayout(new BorderLayout());
    // Pinning the grid north and then east keeps the buttons at their preferred size in the top
    // right corner instead of stretching them.
    p_1.add(buttonPanel, BorderLayout.NORTH);

    JPanel p_2 = new JPanel();
    p_2.setLayout(new BorderLayout());
    p_2.add(p_1, BorderLayout.EAST);

    fieldsPanel.setLayout(new GridBagLayout());
    findLabel.setText(Messages2.getString("button.find") + ":");
    GridBagConstraints gridBagConstraints;

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(2, 0, 2, 2);
    fieldsPanel.add(findLabel, gridBagConstraints);

    replaceLabel.setText(Messages2.getString("text.replace_with") + ":");
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(2, 0, 2, 2);
    fieldsPanel.add(replaceLabel, gridBagConstraints);
    findField.setEditable(true);
    gridBagConstraints = new java.awt.GridBagConstraints();
    // 2 and 17 are GridBagConstraints.HORIZONTAL and WEST, so the combo box fills the spare width
    // that weightx 1.0 gives it.
    gridBagConstraints.fill = 2;
    gridBagConstraints.anchor = 17;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    fieldsPanel.add(findField, gridBagConstraints);

    replaceField.setEditable(true);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = 2;
    gridBagConstraints.anchor = 17;
    gridBagConstraints.weightx = 1.0;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    fieldsPanel.add(replaceField, gridBagConstraints);

    directionPanel.setLayout(new GridBagLayout());
    directionPanel.setBorder(new TitledBorder(Messages2.getString("text.direction")));
    forwardButton.setMnemonic('o');
    forwardButton.setText(Messages2.getString("text.forward"));
    // The button group allows only one direction to be selected at a time.
    directionGroup.add(forwardButton);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    // Equal weights split the spare width, so the two radio buttons sit at opposite ends of the
    // panel.
    gridBagConstraints.weightx = 0.5;
    directionPanel.add(forwardButton, gridBagConstraints);

    backwardButton.setMnemonic('B');
    backwardButton.setText(Messages2.getString("text.backward"));
    directionGroup.add(backwardButton);
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.weightx = 0.5;
    directionPanel.add(backwardButton, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    // Spans both columns below the label and field rows.
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    fieldsPanel.add(directionPanel, gridBagConstraints);

    optionsPanel.setLayout(new GridBagLayout());
    optionsPanel.setBorder(new TitledBorder(Messages2.getString("text.options")));
    caseSensitiveBox.setMnemonic('C');
    caseSensitiveBox.setText(Messages2.getString("text.case.sensitive"));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
    gridBagConstraints.weightx = 0.5;
    optionsPanel.add(caseSensitiveBox, gridBagConstraints);

    wrapSearchBox.setMnemonic('p');
    wrapSearchBox.setText(Messages2.getString("text.wrap_search"));
    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
    gridBagConstraints.weightx = 0.5;
    optionsPanel.add(wrapSearchBox, gridBagConstraints);

    gridBagConstraints = new java.awt.GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(2, 2, 2, 2);
    fieldsPanel.add(optionsPanel, gridBagConstraints);

    contentPanel.add(fieldsPanel);
    contentPanel.add(p_2);
  }

  private void activateOwner() {
    // Brings the owner's panel forward only if it is not already selected. Focus then returns to
    // the find field so the dialog stays ready for typing.
    if (!WorkspaceController.getInstance().isPanelSelected(((WorkspaceController) WorkspaceController.getInstance()).findPanel(owner))) {
      DefaultValues.activeComponent = ((WorkspaceController) WorkspaceController.getInstance()).findPanel(owner);
      DefaultValues.activeComponent.activate();
      findField.requestFocus();
    }
  }

  private void replaceAll() {
    activateOwner();
    final String toFind = getFindText();
    // The history is updated before the owner call, so the strings are recorded even if the owner
    // throws.
    addToHistory(findField, toFind);
    final String toReplace = (String) replaceField.getSelectedItem();
    addToHistory(replaceField, toReplace);
    owner.replaceAll(toFind, toReplace);
    // addToHistory clears and refills the lists, which can change what the editors show, so the
    // exact strings just used are put back.
    findField.getEditor().setItem(toFind);
    replaceField.getEditor().setItem(toReplace);
  }

  private void replaceOne() {
    try {

      activateOwner();
      final String toReplace = (String) replaceField.getSelectedItem();
      System.out.println("REPLACE: " + toReplace);
      addToHistory(replaceField, toReplace);
      owner.replace(toReplace);
      replaceField.getEditor().setItem(toReplace);
    } catch (Exception e) {
    }
  }

  private void findNext() {
    activateOwner();
    final String toFind = getFindText();
    addToHistory(findField, toFind);
    owner.find(toFind);
    findField.getEditor().setItem(toFind);
  }

  private void replaceAndFind() {
    activateOwner();
    final String toReplace = (String) replaceField.getSelectedItem();
    addToHistory(replaceField, toReplace);
    // The owner is asked to replace first and find second on each click.
    owner.replace(toReplace);
    final String toFind = getFindText();
    addToHistory(findField, toFind);
    owner.find(toFind);
  }

  private void addToHistory(JComboBox comboBox, String item) {
    final int count = comboBox.getItemCount();
    final List<String> uniqueList = new ArrayList<String>();
    // A non-blank new item goes first, so the latest entry heads the list.
    if ((item != null) && (!TextUtils.isBlank(item))) {
      uniqueList.add(item);
    }
    for (int index = 0; index < count; index++) {
      final String value = (String) comboBox.getItemAt(index);
      // Older entries follow in their old order, skipping nulls, blanks and duplicates. For
      // example, the list b, a, b with new item a becomes a, b.
      if ((value != null) && (!TextUtils.isBlank(value)) && !uniqueList.contains(value)) {
        uniqueList.add(value);
      }
    }
    final int size = uniqueList.size();
    // The list is rebuilt from scratch rather than edited in place.
    comboBox.removeAllItems();
    for (int index = 0; index < size; index++) {
      comboBox.addItem(uniqueList.get(index));
    }
  }

  /**
   * Each call wraps the same content panel, built once in the constructor.
   */
  public final ComponentHolder createComponent(WorkspaceController workspaceController, String id, Object data) {
    return new ComponentHolder(contentPanel);
  }

  public final Dimension getPreferredSize() {
    return null; // the dialog takes its content's size: a fixed one has no room for the replace row and its buttons
  }

  public final Object getValue() {
    return null;
  }

  public final void destroy() {
  }

  public final static void doFind(final FindReplaceDialog gui) {
    // Static entry points used by the button and Enter listeners; each runs the matching private
    // action on the given dialog.
    gui.findNext();
  }

  public final static void doReplace(final FindReplaceDialog gui) {
    gui.replaceOne();
  }

  public final static void doReplaceAndFind(final FindReplaceDialog gui) {
    gui.replaceAndFind();
  }

  public final static void doReplaceAll(final FindReplaceDialog gui) {
    gui.replaceAll();
  }
}
