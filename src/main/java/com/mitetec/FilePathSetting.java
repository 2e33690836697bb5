/*
 * Edits one path setting as a labelled text field with a browse button. createPanel lays out the
 * label, the shared text field and the button. The button's listener opens a FileChooser seeded
 * with the current text and writes the chosen file's path back into that field, which getValue
 * then reads.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

public final class FilePathSetting extends SettingHandler {
    private final String label;
    private final ContextMenuTextField textField;

    public FilePathSetting(String label, String defaultVal) {
        this.label = label;
        textField = new ContextMenuTextField(3);
        textField.setText(defaultVal);
    }

    public final void setValue(Object value) {
        textField.setText(value.toString());
    }

    public final Object getValue() {
        return textField.getText();
    }

    public final Component createPanel() {
        // The label text is the setting name plus a colon, sized to a fixed width of 150 and to
        // the text field's default height, with the same text as its tooltip.
        FieldLabel fieldLabel = new FieldLabel(new StringBuffer(String.valueOf(this.label)).append(':').toString(), 1);
        fieldLabel.setPreferredSize(new Dimension(150, ContextMenuTextField.DEFAULT_SIZE.height));
        fieldLabel.setToolTipText(fieldLabel.getText());

        ToolBarButton browseButton = new ToolBarButton(Messages2.getString("button.browse"));
        ActionListener actionListener = new ActionListener() {
            public final FilePathSetting owner;

            {
                owner = FilePathSetting.this;
            }

            public final void actionPerformed(ActionEvent e) {
                AbstractButton actionSource = (AbstractButton) e.getSource();
                FileChooser fileChooser = new FileChooser(FilePathSetting.getTextField(owner).getText());
                fileChooser.setFileSelectionMode(1);
                // The button stays disabled while the dialog is open, and the finally block
                // re-enables it even if the dialog throws.
                actionSource.setEnabled(false);

                try {
                    int returnVal = fileChooser.showOpenDialog(WorkspaceController.getInstance().frame);
                    // Only a return of 0 updates the field; any other result leaves the text as it
                    // was.
                    if (returnVal == 0) {
                        try {
                            FilePathSetting.getTextField(owner).setText(fileChooser.getSelectedFile().getCanonicalPath());
                        } catch (Exception ex) {
                            // Falls back to the plain path when the canonical path cannot be
                            // resolved.
                            FilePathSetting.getTextField(owner).setText(fileChooser.getSelectedFile().getPath());
                        }
                    }
                } finally {
                    actionSource.setEnabled(true);
                }
            }
        };

        browseButton.addActionListener(actionListener);


        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(fieldLabel, "West");
        // The same text field is used on every call, and a Swing component can have only one
        // parent, so a newer panel takes the field away from an older one.
        panel.add(textField, "Center");
        panel.add(browseButton, "East");

        return panel;
    }

    public final Component getEditor() {
        return textField;
    }

    public static final ContextMenuTextField getTextField(FilePathSetting instance) {
        return instance.textField;
    }
}
