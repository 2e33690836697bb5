/*
 * Defines the backup settings form: six options stored under the backup/ keys that BackupAction
 * reads, each with its default. A listener ties the password field to the method selector, so the
 * password is editable only when a method other than the first is chosen. getKeys and getConfig
 * expose the key list in a set order.
 */
package com.mitetec;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public final class BackupOptions extends ConfigContext
{
    public static final String NAME_KEY = "backup/name";
    public static final String FILES_KEY = "backup/files";
    public static final String PATTERN_FILE_KEY = "backup/pattern_file";
    public static final String DESTINATION_PATH_KEY = "backup/destination_path";
    public static final String ALGORITHM_KEY = "backup/algorithm";
    public static final String PASSWORD_KEY = "backup/password";
    /**
     * The key order used by getKeys and getConfig; it is filled in the static block.
     */
    public static final String[] KEYS;
    
    public BackupOptions() {
        this.options.put("backup/name", new TextOption(Messages2.getString("backup.name"), "", (byte)0, 1));
        // The file-count choices run from 1 to 9, plus 999, with "5" as the default.
        this.options.put("backup/files", new LabeledComboBox(Messages2.getString("backup.files"), new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "999" }, "5"));
        this.options.put("backup/destination_path", new FilePathSetting(Messages2.getString("backup.destination_path"), ""));
        // Defaults to "*", which BackupAction treats as no pattern.
        this.options.put("backup/pattern_file", new TextOption(Messages2.getString("backup.pattern_file"), "*", (byte)0, 3));
        final Object[] options = { "text.no.protection", "text.blowfish" };
        // Index 0 is the unprotected choice, and the listener below depends on that position.
        final LabeledComboBox labeledComboBox = new LabeledComboBox(Messages2.getString("text.method"), options, options[0], true);
        labeledComboBox.label.setIcon(CachedImage.loadImage("lock.png").icon);
        this.options.put("backup/algorithm", labeledComboBox);
        final PasswordOption passwordOption = new PasswordOption(Messages2.getString("text.password"), "");
        this.options.put("backup/password", passwordOption);
        // Starts disabled to match the initial index 0, since the listener reacts only to later
        // changes.
        passwordOption.field.setEnabled(false);
        // The password is only editable when an encryption method is selected
        labeledComboBox.addItemListener(new ItemListener() {
            private final PasswordOption passwordField = passwordOption;
            
            public final void itemStateChanged(final ItemEvent itemEvent) {
                this.passwordField.field.setEnabled(((JComboBox)itemEvent.getSource()).getSelectedIndex() != 0);
            }
        });
    }
    
    /**
     * Always returns null and adds no panel.
     */
    public final JPanel decorate(final JPanel panel) {
        return null;
    }
    
    public final String[] getKeys() {
        return BackupOptions.KEYS;
    }
    
    public final ListTriple getConfig() {
        // Both extra lists hold only "backup".
        return new ListTriple(this.getKeys(), new String[] { "backup" }, new String[] { "backup" });
    }
    
    public final String getName() {
        // Returns the key of the name option, not a display label.
        return "backup/name";
    }
    
    static {
        KEYS = new String[] { "backup/name", "backup/files", "backup/pattern_file", "backup/destination_path", "backup/algorithm", "backup/password" };
    }
}
