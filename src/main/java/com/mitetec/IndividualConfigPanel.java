package com.mitetec;

import javax.swing.JPanel;

/**
 * A configuration panel with a single check option stored under the
 * key {@code config/individual}.
 */
public final class IndividualConfigPanel extends ConfigContext
{
    /**
     * Initializes the individual configuration panel with a single check option.
     */
    public IndividualConfigPanel()
    {
        // The option starts unchecked.
        final var individualOption = new CheckOption(
                Messages2.getString("text.email.configuration.individual.send"), false);
        // isBackupEnabled reads this same key back and casts its value to Boolean.
        options.put(individualConfigKey, individualOption);
    }

    /**
     * {@inheritDoc}
     */
    public final String[] getKeys()
    {
        return (keys);
    }

    /**
     * {@inheritDoc}
     */
    public final ListTriple getConfig()
    {
        // Each array holds one element, matching the single key.
        return (new ListTriple(getKeys(),
                new String[] { "backup" }, new String[] { "backup" }));
    }

    /**
     * {@inheritDoc}
     */
    public final String getName()
    {
        return (individualConfigKey);
    }

    /**
     * Returns the current value of the check option.
     */
    public final boolean isBackupEnabled()
    {
        // Throws ClassCastException if the option's value is not a Boolean.
        return ((Boolean) ((SettingHandler) options.get(
            individualConfigKey)).getValue()).booleanValue();
    }

    /**
     * {@inheritDoc}
     */
    public final JPanel decorate(JPanel parentPanel)
    {
        // This panel provides no own GUI elements
        return (null);
    }

    /** Config key of the individual check option. */
    public static final String individualConfigKey = "config/individual";

    /** Single config key for the individual toggle. */
    public static final String[] keys = new String[] { "config/individual" };
}
