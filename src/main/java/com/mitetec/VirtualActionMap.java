/*
 * Registers the DeleteFromVirtual and LaunchVirtual keys in the ClassRegistry, loading each class
 * by name at most once and caching it in a public static field; a missing class raises
 * NoClassDefFoundError.
 */
package com.mitetec;

public final class VirtualActionMap extends ClassRegistry
{
	public static Class deleteFromVirtualClass;
	public static Class launchVirtualClass;

	public VirtualActionMap()
	{
		Class cl;
		if ((cl = deleteFromVirtualClass) == null)
		{
			try
			{
				cl = Class.forName("com.mitetec.ReloadKeyAction");
			}
			catch (ClassNotFoundException ex)
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
			deleteFromVirtualClass = cl;
		}
		put("DeleteFromVirtual", cl);
		if ((cl = launchVirtualClass) == null)
		{
			try
			{
				cl = Class.forName("com.mitetec.FileOpenCommand");
			}
			catch (ClassNotFoundException ex)
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
			launchVirtualClass = cl;
		}
		put("LaunchVirtual", cl);
	}
}
