package com.mitetec;

/**
* Used to remain in state when refreshing.
*
*/
public final class StateSnapshot
	{
	private String label = "";
	private int value = 0;
	private boolean flag = false;


	/**
	* Capture list state.  Call before refresh.
	*
	*/
	public StateSnapshot(FileManagerPanel panel)
		{
		flag = panel.active;
		value = panel.getSelectedRow();
		// A selected entry must exist when the snapshot is taken.
		label = panel.getSelectedEntry().getName();
		}//end StateSnapshot


	/**
	* Call AFTER a refresh to make the panel remain in list state.
	*
	*/
	public final void applyTo(FileManagerPanel panel)
		{
		// Restores only if the active flag still matches. Otherwise the refreshed selection is
		// kept.
		if (flag == panel.active) //still on the same panel?
			{
			panel.selectByName(label, value);
			}
		}//end applyTo


	public final String getLabel()
		{
		return(label);
		}//end getLabel
	}//end class StateSnapshot
