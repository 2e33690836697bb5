/*
 * Registers nine action names in the ClassRegistry, each mapped to a class loaded by its name.
 * Each class is looked up at most once and cached in a public static field, so later constructions
 * reuse it; a missing class ends construction with NoClassDefFoundError. The key and the class are
 * paired only by this code, as in KeyLeft mapped to PreviousPictureCommand.
 */
package com.mitetec;

public final class ImageActionMap extends ClassRegistry
{
	/**
	 * Caches, one per key; being public and non-final, a value set beforehand is used instead of
	 * the named lookup.
	 */
	public static Class copyToSystemClipboardSelectionClass;
	public static Class copyToSystemClipboardThumbClass;
	public static Class keyLeftClass;
	public static Class keyRightClass;
	public static Class pasteFromSystemClipboardClass;
	public static Class rotate270Class;
	public static Class rotate90Class;
	public static Class savePictureClass;
	public static Class selectAllImageClass;

	public ImageActionMap()
	{
		Class cl;
		// Copies the cache into cl and tests it in one step, so the lookup runs only when nothing
		// is cached yet.
		if ((cl = copyToSystemClipboardSelectionClass) == null)
		{
			try
			{
				cl = Class.forName("com.mitetec.ToolKeyAction");
			}
			catch (ClassNotFoundException ex)
			{
				// The checked ClassNotFoundException becomes an Error carrying only its message,
				// so the caller need not declare it.
				throw new NoClassDefFoundError(ex.getMessage());
			}
			copyToSystemClipboardSelectionClass = cl;
		}
		// Runs whether the class came from the cache or the lookup, so every construction
		// registers all nine keys again.
		put("CopyToSystemClipboardSelectionAction", cl);

		if ((cl = copyToSystemClipboardThumbClass) == null)
		{
			try
			{
				cl = Class.forName("com.mitetec.ShowInfoCommand");
			}
			catch (ClassNotFoundException ex)
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
			copyToSystemClipboardThumbClass = cl;
		}
		put("CopyToSystemClipboardThumbAction", cl);

		if ((cl = keyLeftClass) == null)
		{
			try
			{
				cl = Class.forName("com.mitetec.PreviousPictureCommand");
			}
			catch (ClassNotFoundException ex)
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
			keyLeftClass = cl;
		}
		put("KeyLeft", cl);

		if ((cl = keyRightClass) == null)
		{
			try
			{
				cl = Class.forName("com.mitetec.NextPictureCommand");
			}
			catch (ClassNotFoundException ex)
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
			keyRightClass = cl;
		}
		put("KeyRight", cl);

		if ((cl = pasteFromSystemClipboardClass) == null)
		{
			try
			{
				cl = Class.forName("com.mitetec.KeyActionHandler3");
			}
			catch (ClassNotFoundException ex)
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
			pasteFromSystemClipboardClass = cl;
		}
		put("PasteFromSystemClipboardAction", cl);

		if ((cl = rotate270Class) == null)
		{
			try
			{
				cl = Class.forName("com.mitetec.Rotate270Filter");
			}
			catch (ClassNotFoundException ex)
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
			rotate270Class = cl;
		}
		put("Rotate270Action", cl);

		if ((cl = rotate90Class) == null)
		{
			try
			{
				cl = Class.forName("com.mitetec.Rotate90Op");
			}
			catch (ClassNotFoundException ex)
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
			rotate90Class = cl;
		}
		put("Rotate90Action", cl);

		if ((cl = savePictureClass) == null)
		{
			try
			{
				cl = Class.forName("com.mitetec.SelectionCheckAction");
			}
			catch (ClassNotFoundException ex)
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
			savePictureClass = cl;
		}
		put("SavePicture", cl);

		if ((cl = selectAllImageClass) == null)
		{
			try
			{
				cl = Class.forName("com.mitetec.ShortcutHandler");
			}
			catch (ClassNotFoundException ex)
			{
				throw new NoClassDefFoundError(ex.getMessage());
			}
			selectAllImageClass = cl;
		}
		put("SelectAllImage", cl);
	}
}
