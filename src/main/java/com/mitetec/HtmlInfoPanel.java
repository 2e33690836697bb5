/*
 * Abstract read-only panel that shows an HTML message beside an icon supplied by the subclass. The
 * constructor builds the layout once: the icon label sits at the top of a padded west column, and
 * a transparent, non-editable text pane fills the center. createComponent fills in the text for
 * each use and wraps the same main panel. The size field answers both getSize and
 * getPreferredSize.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;

public abstract class HtmlInfoPanel extends BaseEditor {
    public Dimension size = new Dimension(430, 145);
    private FieldLabel iconLabel = new FieldLabel(" ", 13);
    private UrlEditorPane textPane = new UrlEditorPane("text/html", "");
    private JPanel mainPanel = new JPanel();

    public HtmlInfoPanel() {
        // createIcon is called from this constructor, before a subclass's own field initializers
        // run, so an implementation must not depend on its instance fields.
        this.iconLabel.setIcon(createIcon());
        this.iconLabel.setPreferredSize(new Dimension(65, 50));
        this.textPane.setOpaque(false);
        this.textPane.setEditable(false);
        this.textPane.setFocusable(false);

        JPanel iconPanel = new JPanel();
        iconPanel.setLayout(new BorderLayout());
        // A matte border with no icon reserves 20 px above, 10 px left and 5 px right of the icon.
        iconPanel.setBorder(BorderFactory.createMatteBorder(20, 10, 0, 5, (Icon) null));
        iconPanel.add(this.iconLabel, "North");

        JPanel contentRow = new JPanel();
        contentRow.setLayout(new BorderLayout());
        contentRow.add(iconPanel, "West");
        contentRow.add(this.textPane, "Center");

        this.mainPanel.setLayout(new BorderLayout());
        this.mainPanel.add(contentRow, "Center");
    }

    public HtmlInfoPanel(Dimension size) {
        this();
        this.size = size;
    }

    public abstract Icon createIcon();

    @Override
    public final ComponentHolder createComponent(WorkspaceController wc, String label, Object data) {
        // data must be an Object array whose first element is a String. That string becomes the
        // HTML body after a leading BR and serves as the tooltip of both the text and the icon.
        Object[] parts = (Object[]) data;
        this.textPane.setText("<BR>" + (String) parts[0]);
        this.textPane.setToolTipText((String) ((Object[]) data)[0]);
        this.iconLabel.setToolTipText((String) ((Object[]) data)[0]);
        return new ComponentHolder(this.mainPanel);
    }

    @Override
    public final Dimension getSize() {
        return this.size;
    }

    @Override
    public final Object getValue() {
        return null;
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final void setSize(Dimension value) {
        this.size = value;
    }

    @Override
    public final Dimension getPreferredSize() {
        return this.size;
    }
}
