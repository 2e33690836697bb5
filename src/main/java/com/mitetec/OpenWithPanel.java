/*
 * Settings context for the single key open_with, which supplies an empty panel, no name and no
 * decoration.
 */
package com.mitetec;

import java.awt.Component;

import javax.swing.JPanel;

public final class OpenWithPanel extends ConfigContext
{
	public String target;

	public final ListTriple getConfig()
	{
		// The first array comes from getKeys, and both others hold the same single key.
		return new ListTriple(getKeys(), new String[] {"open_with"}, new String[] {"open_with"});
	}

    public final Component getComponent(final String key)
    {
        return new JPanel();
    }

	public final String getName()
	{
		return null;
	}

	/**
	 * Does nothing.
	 *
	 * @param container not used.
	 * @return null.
	 */
	public final JPanel decorate(final JPanel container)
	{
		return null;
	}

	public final String[] getKeys()
	{
		return new String[] {"open_with"};
	}
}
