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
		
		settings.put("email/correspondence/name",
			new TextOption(Messages2.getString("text.group.name"), ""));
		settings.put("email/correspondence/data",
			new EmailListOption(WorkspaceController.getInstance()));
	}
	
	/**
	 * @return ListTriple
	 */
	public ListTriple getDescriptor()
	{
		return new ListTriple(getFieldKeys(),
							  new String[] {"email.correspondence"},
							  new String[] {"emails"});
	}

	/**
	 * @return String
	 */
	public String getKey()
	{
		return "email/correspondence/name";
	}

	/**
	 * @param panel
	 * @return JPanel
	 */
	public JPanel addFields(JPanel panel)
	{
		panel.add(((ConfigOption)settings.get("email/correspondence/name")).getComponent());
		panel.add(((ConfigOption)settings.get("email/correspondence/data")).getComponent());
		
		return panel;
	}

	/**
	 * @return String[]
	 */
	public String[] getFieldKeys()
	{
		return new String[] {
			"email/correspondence/name",
			"email/correspondence/data",
		};
	}
}
