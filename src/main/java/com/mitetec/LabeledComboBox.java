/*
 * Setting editor that pairs a caption label with a combo box. In localized mode the box shows
 * translated texts, and valueMap maps each shown text back to its original value, so setValue and
 * getValue both work in original values. Otherwise the map is an identity map and the items are
 * the values themselves.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

public final class LabeledComboBox extends SettingHandler {
    public final FieldLabel label      = new FieldLabel("", 1);
    private final ComboBox comboBox    = new ComboBox();
    private final String caption;
    /**
     * Keys are the shown texts and values are the original objects; if two values translate to the
     * same text, the map keeps the later value while both texts are listed.
     */
    private Map valueMap               = new HashMap();
    private final boolean localized;

    public LabeledComboBox(final String caption, final Object[] values, final Object value) {
        this(caption, values, value, false);
    }
    
    public LabeledComboBox(final String caption, final Object[] values, final Object value, final boolean localize) {
        this.caption = caption;
        this.localized = localize;
        comboBox.removeAllItems();
        if (values != null) {
            for (int i=0; i < values.length; i++) {
                if (this.localized == true) {
                    // Each value's toString is turned into a key by toKey and looked up through
                    // Messages2.
                    valueMap.put(Messages2.getString(toKey(values[i].toString())), values[i]);
                    comboBox.addItem(Messages2.getString(toKey(values[i].toString())));
                } else {
                    valueMap.put(values[i], values[i]);
                    comboBox.addItem(values[i]);
                }
            }
        }
        if (value != null)
            setValue(value);
    }

    /**
     * Forms the message key by passing the text through TextUtils.replaceLast twice, putting dots
     * in place of spaces and then of colons.
     */
    private String toKey(String keyValue) {
        return (TextUtils.replaceLast(
                    TextUtils.replaceLast(keyValue, " ", "."),
                        ":", "."));
    }


    public final void addItemListener(final ItemListener listener) {
        if (listener != null)
            comboBox.addItemListener(listener);
    }

    public final void setValue(Object keyValue) {
        Object value = keyValue;
        if (keyValue instanceof String) {
            // If the lookup throws, value stays the untranslated string and is matched as it is.
            try {
                if (localized == true)
                    value = Messages2.getString(toKey(keyValue.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Items are matched by equals; a string that is not found is appended and selected,
            // and it gets no valueMap entry, so in localized mode getValue returns null while it
            // is selected.
            for (int i=0; i < comboBox.getItemCount(); i++) {
                if (comboBox.getItemAt(i).equals(value)) {
                    comboBox.setSelectedIndex(i);
                    return; 
                }
            }
            comboBox.addItem(value);
            comboBox.setSelectedItem(value);
        } else {
            comboBox.setSelectedItem(value);
        }
    }

    public final Object getValue() {
        if (localized == true)
            return (valueMap.get(comboBox.getSelectedItem()));
        else
            return (comboBox.getSelectedItem());
    }
    
    public final Component createPanel() {
        // The same label and combo box go into every new panel, so a second call moves them out of
        // the earlier one.
        label.setText(caption + ':');
        label.setPreferredSize(SwingHelper.wideButtonSize);
        label.setToolTipText(label.getText());
        // A width of 0 with a height of 24 leaves the width to the layout and fixes the row
        // height.
        comboBox.setPreferredSize(new Dimension(0, 24));

        JPanel panel = new JPanel();
        panel.setPreferredSize(new Dimension(0, 24));
        panel.setLayout(new BorderLayout());
        (panel).add(label, BorderLayout.WEST);
        (panel).add(comboBox, BorderLayout.CENTER);

        return (panel);
    }

    public final SettingHandler setEditable(final boolean editable_) {
        comboBox.setEditable(editable_);

        return (this);
    }

    public final Component getEditor() {
        return (comboBox);
    }

    public final FieldLabel getLabel() {
        return (label);
    }
}
