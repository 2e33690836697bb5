/*
 * Makes a toolbar button that opens a popup menu filled from a subclass's actions. createButton
 * asks the given MenuBuilder to fill the popup from getActions and takes the button's icon and
 * tooltip from getIcon and getLabel. On click, the popup is refreshed and shown just below the
 * button. configureMenu is a hook called last; by default it returns the menu unchanged.
 */
package com.mitetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;

public abstract class PluginMenuFactory {

    public PluginMenuFactory() {
    }

    public JComponent createButton(final MenuBuilder builder) {
        final PopupMenu jpopupmenu = new PopupMenu();
        try {
            // A failure while building the menu is caught, so the button is still created,
            // possibly with an empty or partly filled popup.
            builder.buildMenu(getActions(), jpopupmenu);
        } catch (Exception exception) {
            (new StringBuffer("error load picture plugin: ")).append(getLabel()).toString();
        }
        final AbstractButton abstractbutton;
        (abstractbutton = new HoverBorderButton()).setIcon(getIcon());
        abstractbutton.setToolTipText(getLabel());
        abstractbutton.addActionListener(new ActionListener() {

            public final void actionPerformed(ActionEvent actionevent) {
                AbstractButton source = (AbstractButton) actionevent.getSource();
                SwingHelper.refreshPopupMenu(jpopupmenu);
                jpopupmenu.show(source, 0, source.getHeight());
            }

        });
        // lets subclasses adjust the popup menu
        configureMenu(builder, jpopupmenu, abstractbutton);
        return abstractbutton;
    }

    public PopupMenu configureMenu(MenuManager menuManager, PopupMenu jpopupmenu, AbstractButton abstractbutton) {
        return jpopupmenu;
    }

    public abstract String getLabel();

    public abstract Icon getIcon();

    public abstract List getActions();
}
