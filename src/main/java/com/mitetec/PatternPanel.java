/*
 * Shows a button that opens a popup menu of preset glob patterns. Choosing an item writes its
 * pattern into the text field that InputPanel holds under PATTERN_KEY. The menu is filled once in
 * the constructor, and clearPresets can empty it later, leaving the button with an empty menu.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/**
 * Glob pattern input component.
 */
public final class PatternPanel extends InputPanel {

    // fields //////////////////////////////////////////////////////////////////

    /** The key for the field. */
    public static final String PATTERN_KEY = "input.pattern";

    /**
     * Each entry becomes one menu item whose text is the pattern; several patterns in one entry
     * are separated by semicolons.
     */
    private final Object[] presetPatterns = {
        "*",
        "*.html;*.htm",
        "*.bmp;*.png;*.gif;*.jpeg;*.jpg;*.tif;*.tiff",
        "*.au;*.wav;*.mp3;",
        "*.rar;*.zip;*.gz;*.jar;*.ace;*.arj;*.bz2",
        "*.txt;*.doc;*.sxw;*.xml",
        "*[1-9]?bc.???"
    };
    
    private PopupMenu presetMenu = new PopupMenu();

    public final ToolBarButton patternsButton =
            new ToolBarButton(Messages2.getString("button.patterns"),
                    null, 0);

    // constructors ////////////////////////////////////////////////////////////
    
    /**
     * Creates.
     */
    public PatternPanel() {
        
        super();
        
        // Shared by every item; it looks the field up at each selection and casts it to
        // JTextField, so the input under PATTERN_KEY must be a text field.
        final ActionListener presetListener = new ActionListener() {
            public final void actionPerformed(final ActionEvent event) {
                ((JTextField) getInput(
                        PATTERN_KEY)).setText(event.getActionCommand());
            }
        };
        
        patternsButton.addActionListener(new ActionListener() {
            public final void actionPerformed(final ActionEvent e) {
                // Opens the menu at the button's left edge, directly below it.
                getPresetMenu(PatternPanel.this).show(patternsButton, 0,
                        patternsButton.getHeight());
            }
        });
        
        // add preset menu buttons
        {

            final Object[] presetPatterns = this.presetPatterns;

            // Leaves the menu holding only the presets listed here.
            presetMenu.removeAll();

            for (byte b = 0; b < presetPatterns.length; b++) {
                final IconMenuItem menuItem = new IconMenuItem(
                        String.valueOf(presetPatterns[b]));
                // The action command carries the pattern text to presetListener.
                menuItem.setActionCommand(menuItem.getText());
                menuItem.addActionListener(presetListener);
                presetMenu.add(menuItem);
            }

        }
        
        // BorderLayout places the button, added without a constraint, in the center, so it fills
        // the panel.
        super.setLayout(new BorderLayout());
        super.add(patternsButton);
        
    }

    // implementation //////////////////////////////////////////////////////////
    
    /**
     * Clears the preset menu.
     */
    public final void clearPresets() {
        
        // Any exception while emptying the menu is swallowed.
        try {
            
            presetMenu.removeAll();
            
        } catch (final Exception e) {
            
            return;
            
        }
        
    }
    
    /**
     * Gets the preset patterns button.
     *
     * @return the button
     */
    public final ToolBarButton getPatternsButton() {
        return patternsButton;
    }

    /**
     * Gets the preset menu.
     *
     * @return the menu
     * @param panel the panel
     * @pre panel != null
     */
    public static final PopupMenu getPresetMenu(final PatternPanel panel) {
        // Static accessor the button's listener uses to reach the given panel's menu.
        return panel.presetMenu;
    }
}
