/*
 * Builds the registration form: a header with a title, a URL label and a shareware notice above a
 * grid of name, code and key fields. createComponent hands out the prepared content panel, and
 * getValue packs the three field texts into a RegistrationData. setValues and setEditable fill or
 * lock the fields and return the panel, so calls can be chained. onActivated puts focus on the
 * name field.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;

//we will use this class when registering the application...
public final class RegisterPanel extends BaseEditor
{
    /**
     * This 430 by 195 size is both the content panel's preferred size and the size this editor
     * reports.
     */
    private Dimension size;
    private FieldLabel titleLabel, urlLabel, shareLabel;
    private ContextMenuTextField nameField;
    private ContextMenuTextField codeField;
    private ContextMenuTextField keyField;
    private JPanel contentPanel;

    public RegisterPanel()
    {
        this.size = new Dimension(430, 195);

        // The plain panel is replaced by what wrapInEtchedPanel returns, which must be a JPanel
        // for the cast to succeed; all later layout goes into that returned panel.
        this.contentPanel = new JPanel(); this.contentPanel = (JPanel)SwingHelper.wrapInEtchedPanel(this.contentPanel);
        this.titleLabel = new FieldLabel(" ");
        this.titleLabel.setBorder(BorderFactory.createMatteBorder(10, 0, 0, 0, (Icon)null));
        // The title joins the register message, the application name and "2.0" with single spaces.
        StringBuffer buf = new StringBuffer();
        buf.append(Messages2.getString("menu.register.application"));
        buf.append(" ");
        buf.append(Messages2.getString("application.name"));
        buf.append(" ");
        buf.append("2.0");
        this.titleLabel.setText(buf.toString());
        this.urlLabel = new FieldLabel(" ");
        this.urlLabel.setBorder(SwingHelper.emptyMatteBorder);
        this.urlLabel.setText(Messages2.getString("register.http.page"));

        this.shareLabel = new FieldLabel();
        this.shareLabel.setForeground(SwingHelper.pinkColor);
        this.shareLabel.setFont(this.shareLabel.getFont().deriveFont( (float)19.0));
        this.shareLabel.setText("SHAREWARE 15 days");
        this.shareLabel.setHorizontalAlignment(FieldLabel.RIGHT);

        JPanel rp = new JPanel();
        rp.setBorder( BorderFactory.createMatteBorder(0, 0, 15, 0, (Icon)null) );
        // Six rows in one column hold a label and then a field for name, code and key, in that
        // order.
        rp.setLayout(new GridLayout(6, 1));
        rp.add(new FieldLabel(Messages2.getString("text.register.name"), 0));
        this.nameField = new ContextMenuTextField();
        rp.add(this.nameField);
        rp.add(new FieldLabel(Messages2.getString("text.register.code"), 0));
        this.codeField = new ContextMenuTextField();
        rp.add(this.codeField);
        rp.add(new FieldLabel(Messages2.getString("text.register.key"), 0));
        this.keyField = new ContextMenuTextField();
        rp.add(this.keyField);

        JPanel subPanel = new JPanel();
        // GridLayout fills cells in add order, so the title sits top left, the share label top
        // right and the URL label bottom left, leaving the fourth cell empty.
        subPanel.setLayout( new GridLayout(2, 2) );
        subPanel.add(this.titleLabel);
        subPanel.add(this.shareLabel, BorderLayout.EAST);
        subPanel.add(this.urlLabel);

        this.contentPanel.setLayout(new BorderLayout());
        this.contentPanel.add(subPanel, BorderLayout.NORTH);
        this.contentPanel.add(rp, BorderLayout.SOUTH);
        this.contentPanel.setPreferredSize(this.size);
    }


    public void attachPanel(JPanel panel)
    {
    }


    public ComponentHolder createComponent(WorkspaceController controller, String command, Object info)
    {
        return new ComponentHolder(this.contentPanel);
    }


    public Dimension getPreferredSize()
    {
        return this.size;
    }


    /**
     * The fields are read at call time, so this holds whatever they contain at that moment.
     */
    public Object getValue()
    {
        return new RegistrationData( this.nameField.getText(), this.codeField.getText(), this.keyField.getText() );
    }


    public void destroy()
    {

    }


    public void onIndexChanged(int index)
    {
    }


    public void onActivated()
    {
        this.nameField.requestFocus();
    }


    public RegisterPanel setValues(String name, String code, String key)
    {
        this.nameField.setText(name);
        this.codeField.setText(code);
        this.keyField.setText(key);

        return this;
    }


    /**
     * false locks all three fields and shows "Ok!"; true unlocks them and restores the shareware
     * text set in the constructor.
     */
    public RegisterPanel setEditable(boolean state)
    {
        this.nameField.setEditable(state);
        this.codeField.setEditable(state);
        this.keyField.setEditable(state);

        if(state)
            this.shareLabel.setText("SHAREWARE 15 days");
        else
            this.shareLabel.setText("Ok!");

        return this;
    }
}
