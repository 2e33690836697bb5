/*
 * Maps the action name LoadEmail to the EmailLoadAction class in the inherited registry.
 */
package com.mitetec;

public final class ActionRegistry3 extends ClassRegistry
{
	public ActionRegistry3()
	{
		this.put("LoadEmail", EmailLoadAction.class);
	}
}
