package com.mitetec;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * MiteTec built-in help system (based on JavaHelp).
 *
 * Loads the help set /help/h.hs lazily on first use and offers
 * help buttons, component help IDs and programmatic display
 * via {@link #showHelpTopic(String)}.
 */
public final class HelpManager
                    implements Lifecycle
{

    /**
     * Sets the application context whose frame receives the help key.
     *
     * @param context    application context
     */
    public static final void setAppContext(WorkspaceController context)
    {
        // Read only when initHelp first succeeds, so a context set after the broker exists never
        // gets the help key bound.
        appContext = context;
    }

    /**
     * Initializes the help system (lazily loads the help bundle).
     */
    private static void initHelp()
    {
        // Only initialize the help system once
        if (helpBroker != null)
            return;

        // Any failure returns with helpBroker still null, so the next call tries to load the help
        // set again.
        URL helpSetUrl = null;
        try
        {
            // Look up and cache this class for its class loader
            Class cls = helpClass;
            // The class is cached in a public static field and looked up only on the first call.
            if (cls == null)
            {
                try { cls = Class.forName(HelpManager.class.getName()); }
                catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
                helpClass = cls;
            }

            // Locate the help set file on the classpath
            helpSetUrl = HelpSet.findHelpSet(cls.getClassLoader(), HELP_FILE);

            // Create the help system
            helpSet = new HelpSet(null, helpSetUrl);

            // Create a HelpBroker for displaying the help dialogs
            helpBroker = helpSet.createHelpBroker();

            // The locale is fixed to English (United Kingdom), whatever the default locale is.
            helpBroker.setLocale(new Locale("en", "GB"));

            new StringBuffer("path JavaHelp URL: ").append(helpSetUrl).toString();
        }
        catch (HelpSetException e)
        {
            new StringBuffer("error " +
                    "help " +
                    "system no start " +
                    "(HelpSetException): ").append(helpSetUrl).toString();
            return;
        }
        catch (Exception ignored)
        {
            return;
        }

        // Enable the help key on the main frame's root pane
        if (appContext != null)
            helpBroker.enableHelpKey(appContext.frame.getRootPane(),
                    START_HELP_ID, null);
    }

    /**
     * Returns the help broker instance (lazily initialized).
     *
     * @return help broker instance
     */
    public final HelpBroker getBroker()
    {
        // May return null if the help set could not be loaded.
        initHelp();
        return helpBroker;
    }

    /**
     * Binds a help button.
     * Pressing the button then shows the help topic helpId.
     *
     * @param event                      button to bind
     * @param helpId                     help topic ID (HTML key from the help set)
     * @return            true=bound successfully, false=error
     */
    public static final boolean bindHelpButton(AbstractButton event, String helpId)
    {
        // A failed initHelp does not stop binding. The listener calls showHelpTopic at click time.
        // False is returned only if addActionListener throws, for example for a null button.
        initHelp();
        try
        {
            event.addActionListener(new ActionListener()
            {
                public final void actionPerformed(ActionEvent unused1)
                {
                    showHelpTopic(helpId);
                }
            });
            return true;
        }
        catch (Exception ignored)
        {
            return false;
        }
    }

    /**
     * Sets the help ID for a component.
     * The component can then participate in context help.
     *
     * @param event component to tag
     * @param helpId help topic ID
     */
    public static final void setComponentHelpId(Component event, String helpId)
    {
        CSH.setHelpIDString(event, helpId);
    }

    /**
     * Displays a specific help topic later on the event dispatch thread.
     * Errors while displaying are printed to standard output.
     *
     * @param helpId help topic ID (HTML key)
     * @return            always true
     */
    public static final boolean showHelpTopic(String helpId)
    {
        // Display is deferred to the event dispatch thread, so this returns before anything is
        // shown. A null broker there throws inside run, which is caught and printed.
        initHelp();
        SwingUtilities.invokeLater(new Runnable()
        {
            public final void run()
            {
                try
                {
                    HelpManager.getCurrentBroker().setCurrentID(helpId);
                    HelpManager.getCurrentBroker().setDisplayed(true);
                }
                catch (Exception e)
                {
                    System.out.println("error " +
                            "display help topic: " + helpId);
                }
            }
        });
        return true;
    }

    /**
     * Adds a helpset.
     *
     * @param helpId Resource path (e.g. /help/filesearch.hs)
     * @return true if added now or already added; false on error
     */
    public final boolean addHelpSet(String helpId)
    {
        // loadedHelpSets belongs to this instance while helpSet is static, so another HelpManager
        // instance adds the same id again.
        URL helpSetUrl = null;
        // already in helpset?
        if (loadedHelpSets.get(helpId) != null)
            return true;

        // addHelpSet never calls initHelp. Until another method has loaded the main set, helpSet
        // is null, add throws, and this returns false.
        try
        {
            var classLoader = getClass().getClassLoader();
            // The leading-slash retry runs only when findHelpSet throws, not when it returns null.
            try
            {
                // Locate the help set using a path resource
                helpSetUrl = HelpSet.findHelpSet(classLoader, helpId);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // Retry with a leading slash
                helpSetUrl = HelpSet.findHelpSet(classLoader, new StringBuffer("/").append(helpId). toString());
            }
            new StringBuffer("try add path JavaHelp: ").append(helpId).toString();

            // Create the help set for the loaded URL
            var loadedSet = new HelpSet(classLoader, helpSetUrl);

            // Add the loaded helpset to the currently active helpset
            helpSet.add(loadedSet);

            // Store help set as loaded
            loadedHelpSets.put(helpId, Boolean.TRUE);
            new StringBuffer("help add " +
                    "correct: ").append(helpId).toString();
            return true;
        }
        catch (HelpSetException e) {
            return false;
        }
        catch (Exception ignored)
        {
            return false;
        }
    }

    /** {@inheritDoc} */
    public final void finalize() throws Throwable
    {
        // appContext is static, so finalizing any instance clears it for all of them.
        clearAppContext();
        super.finalize();
    }

    /**
     * Clears the application context reference.
     */
    public final void clearAppContext()
    {
        appContext = null;
    }

    /**
     * Releases resources.
     */
    public final void dispose()
    {
        clearAppContext();
    }

    /**
     * Returns the current help broker instance.
     *
     * @return currently active help broker
     */
    public static final HelpBroker getCurrentBroker()
    {
        // Unlike getBroker, this does not load anything and returns null until initHelp has
        // succeeded.
        return helpBroker;
    }

    /** Resource path of the main help set. */
    private static final String HELP_FILE = "help/h.hs";

    /** Help ID shown by the help key. */
    private static final String START_HELP_ID = "start_help_html";

    /** Help system instance (lazy initialization). */
    private static HelpSet helpSet = null;

    /** Broker for help display. */
    private static HelpBroker helpBroker = null;

    /** Application context whose frame receives the help key. */
    private static WorkspaceController appContext = null;

    /** Help sets already added. */
    private final Map loadedHelpSets = new HashMap();

    /** Cached class used for its class loader. */
    public static Class helpClass;

}
