/*
 * Dialog view that edits the read-only, hidden, system and archive attributes of a Configurable
 * entry plus a recursive flag, and shows a running size and file count. createComponent must run
 * first: it stores the entry and sets each attribute box from whether its key is present, and the
 * recursive box from isReady. getValue then writes each attribute back as the string true or
 * false, stores the recursive box through setReady and returns the same entry. onProgress rewrites
 * the size and count labels as totals arrive.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;

/** This class represents the panel for file attributes options. */
public final class FileAttributesPanel extends BaseEditor
   implements ProgressCallback {
   /**
    * getPreferredSize returns this same instance each time, so a caller that changes it changes
    * the dialog size.
    */
   private Dimension size = new Dimension(440, 120);
   /**
    * Shows a counting message until the first onProgress call replaces it.
    */
   private FieldLabel sizeLabel = new FieldLabel(Messages2.getString("text.counted"), 512);
   private FieldLabel countLabel = new FieldLabel("", 512);
   private JPanel rootPanel = new JPanel();
   private Configurable currentEntry = null;
   private CursorCheckBox readOnlyBox = new CursorCheckBox(Messages2.getString("text.attribute.read_only"));
   private CursorCheckBox hiddenBox = new CursorCheckBox(Messages2.getString("text.attribute.hidden"));
   private CursorCheckBox systemBox = new CursorCheckBox(Messages2.getString("text.attribute.system"));
   private CursorCheckBox archiveBox = new CursorCheckBox(Messages2.getString("text.attribute.archive"));
   private CursorCheckBox recursiveBox = new CursorCheckBox(Messages2.getString("text.change.recursive"));

   /** Invoked when panel becomes visible. */
   public final void onIndexChanged(final int toIndex) {}

   /** Invoked when panel hides. */
   public final void onActivated() {}

   /** Loads the attribute settings from the given entry. */
   public final ComponentHolder createComponent(final WorkspaceController wc, final String panelId, final Object initObj) {
      // The init object must be a Configurable, or this cast throws.
      currentEntry = (Configurable) initObj;
      // Only the presence of the key counts here, not its stored value.
      readOnlyBox.setSelected(currentEntry.hasKey("readonly"));
      hiddenBox.setSelected(currentEntry.hasKey("hidden"));
      systemBox.setSelected(currentEntry.hasKey("system"));
      archiveBox.setSelected(currentEntry.hasKey("archive"));
      recursiveBox.setSelected(currentEntry.isReady());
      return new ComponentHolder(rootPanel);
   }

   /** Constructor. */
   public FileAttributesPanel() {
      final JPanel rootCenterPanel = new JPanel();
      rootCenterPanel.setLayout(new BorderLayout());
      final JPanel boxPanel = new JPanel();
      // Filled row by row, the grid shows read-only and hidden on top, archive and system below.
      boxPanel.setLayout(new GridLayout(2, 2));
      boxPanel.add(readOnlyBox);
      boxPanel.add(hiddenBox);
      boxPanel.add(archiveBox);
      boxPanel.add(systemBox);
      final JPanel boxFlowPanel = new JPanel();
      boxFlowPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
      boxFlowPanel.add(boxPanel);
      final JPanel flowPanel2 = new JPanel();
      flowPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));
      flowPanel2.add(recursiveBox);
      rootCenterPanel.add(new FieldLabel(Messages2.getString("text.change.attributes")), BorderLayout.NORTH);
      // The attribute grid sits at the bottom, beneath the recursive option in the center and the
      // heading at the top.
      rootCenterPanel.add(boxFlowPanel, BorderLayout.SOUTH);
      rootCenterPanel.add(flowPanel2, BorderLayout.CENTER);
      final JPanel topPanel = new JPanel();
      topPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 3));
      topPanel.setBorder(BorderFactory.createMatteBorder(0, -5, 15, 0, (Icon) null));
      topPanel.add(new FieldLabel(TextUtils.capitalize(Messages2.getString("text.size")) + ":"));
      topPanel.add(sizeLabel);
      topPanel.add(countLabel);
      rootPanel.setLayout(new BorderLayout());
      rootPanel.add(topPanel, BorderLayout.NORTH);
      rootPanel.add(rootCenterPanel, BorderLayout.CENTER);
   }

   /** Sets the content panel associated with this view. */
   public final void attachPanel(final JPanel holder) {}

   /** Gets the size of the dialog containing this view. */
   public final Dimension getPreferredSize() {
      return size;
   }

   /** Stores the selected attributes in the entry and returns it. */
   public final Object getValue() {
      // Uses the entry stored by createComponent; if called before it, currentEntry is still null.
      currentEntry.put("readonly", String.valueOf(readOnlyBox.isSelected()));
      currentEntry.put("hidden", String.valueOf(hiddenBox.isSelected()));
      currentEntry.put("system", String.valueOf(systemBox.isSelected()));
      currentEntry.put("archive", String.valueOf(archiveBox.isSelected()));
      currentEntry.setReady(recursiveBox.isSelected());
      return currentEntry;
   }

   /** Callback method invoked when view is about to close. */
   public final void destroy() {}

   /** Progress callback. */
   public final void onProgress(final long counted, final int files, final int directories) {
      // The same byte count is shown three ways, as megabytes, kilobytes and bytes, separated by
      // commas.
      sizeLabel.setText(new StringBuffer().append(FileEntry3.formatMegabytes(counted)).append(",").
         append(" ").append(FileEntry3.formatKilobytes(counted)).append(",").
         append(" ").append(FileEntry3.formatBytes(counted)).toString());
      // For 12 files and 3 directories this yields "/ 12 ", the files text, " / 3 " and the
      // directories text.
      countLabel.setText(new StringBuffer().append("/ ").append(files).append(" ").
         append(Messages2.getString("text.is.files")).append(" / ").
         append(directories).append(" ").append(Messages2.getString("text.is.directories")).toString());
   }
}
