/*
 * An action tied to an ActionSource that does nothing when performed.
 */
package com.mitetec;

import java.awt.event.ActionEvent;

public final class NoopAction extends ActionHandler3
{
	public NoopAction(ActionSource table)
	{
        super(table);
	}

	
	public void actionPerformed(ActionEvent event)
	{
	}
}
