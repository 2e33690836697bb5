/*
 * Editor panel that shows the bundled /license/EULA.txt in a BrowserPanel inside a padded
 * container. createComponent hands that container to the workspace and schedules bringToFront for
 * later on the event thread. destroy tears the browser down.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public final class LicensePanel extends BaseEditor
{
    public LicensePanel()
    {
        size = new Dimension(510, 350);
        browser = new BrowserPanel("text/html");
        container = new JPanel();
        try
        {
            
            // A load failure is only printed; the panel is still built and shows whatever the
            // browser holds.
            browser.loadPage(LicensePanel.class.getResource("/license/EULA.txt"));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        container.setLayout(new BorderLayout());
        container.setBorder(BorderFactory.createMatteBorder(5, 5, 5, 5, (Icon) null));
        container.add(browser, "Center");
    }

    public final ComponentHolder createComponent(WorkspaceController workspace, String text, Object userObject)
    {
        // bringToFront is deferred with invokeLater so that it runs after the caller has handled
        // the returned component.
        SwingUtilities.invokeLater(new Runnable() {

            public final void run()
            {

                owner.bringToFront();
            }

            public final LicensePanel owner;
            

            
            {

                owner = LicensePanel.this;
            }
        });
        return new ComponentHolder(container);
    }

    public final Dimension getPreferredSize()
    {
        // Fixed at 510 by 350 pixels.
        return size;
    }

    public final Object getValue()
    {
        return null;
    }

    public final void destroy()
    {
        try
        {
            // removeAll failures are ignored, so disposeAll still runs.
            browser.removeAll();
        }
        catch(Exception exception) { }
        Disposer.disposeAll(browser);
    }

    private Dimension size;
    private BrowserPanel browser;
    private JPanel container;
}
