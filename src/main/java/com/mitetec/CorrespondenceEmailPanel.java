/*
 * Configuration context for a named group of correspondence email addresses. The constructor
 * stores a text option and an emails panel under two keys in the inherited options map. decorate
 * then adds their components to a given panel, name first.
 */
package com.mitetec;

import javax.swing.JPanel;

/**
 * Dialog panel for a correspondence email.
 */
public final class CorrespondenceEmailPanel
	extends ConfigContext
{
	public String displayName;

	public String address;
	
	/**
	 * Constructor.
	 */
	public CorrespondenceEmailPanel()
	{
		super();
		
		// initialize config fields
		
		options.put("email/correspondence/name",
			new TextOption(Messages2.getString("text.group.name"), ""));
		options.put("email/correspondence/data",
			new EmailsPanel(WorkspaceController.getInstance()));
	}
	
	/**
	 * @return ListTriple
	 */
	public ListTriple getConfig()
	{
		return new ListTriple(getKeys(),
							  new String[] {"email.correspondence"},
							  new String[] {"emails"});
	}

	/**
	 * @return String
	 */
	public String getName()
	{
		return "email/correspondence/name";
	}

	/**
	 * @param panel
	 * @return JPanel
	 */
	public JPanel decorate(JPanel panel)
	{
		// Both lookups rely on the constructor having stored SettingHandler instances under these
		// exact keys. A missing key would throw NullPointerException here.
		panel.add(((SettingHandler)options.get("email/correspondence/name")).getComponent());
		panel.add(((SettingHandler)options.get("email/correspondence/data")).getComponent());
		
		return panel;
	}

	/**
	 * @return String[]
	 */
	public String[] getKeys()
	{
		return new String[] {
			"email/correspondence/name",
			"email/correspondence/data",
		};
	}
}
