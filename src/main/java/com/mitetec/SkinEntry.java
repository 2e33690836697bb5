package com.mitetec;

/** Entry used by the combo-box in SkinPreferencePanel */
public final class SkinEntry
{
	private String name = null;
	/** class name of the plaf */
	public String className = null;
	private ImageComponent skin = null;
	/** the owning panel */
	public SkinPreferencePanel owner;
	
	/**
	 * Construtor
	 * @param owner SkinPreferencePanel
	 * @param name String name of LaF
	 * @param cl classname
	 * @param skinPath path of the preview image
	 */
	public SkinEntry(SkinPreferencePanel owner, String name, String cl, String skinPath)
	{
		this.name = name;
		this.className = cl;
		try
		{
			// A failed preview load is swallowed, so skin stays null and getSkin may return null.
			skin =  ImageComponent.load(skinPath);
		}
		catch(Exception ex){}
	}

	public final String toString()
	{
		return this.name;
	}
	
	/**
	 * Returns the class corresponding to this instance.
	 * @return	The className of the instance
	 */
	public final String getClassName()
	{
		return this.className;
	}
	
	/**
	 * Comparison with a String matches className exactly and is case-sensitive. Any other object
	 * is compared with Object.equals.
	 */
	public final boolean equals(Object o)
	{
		if(o instanceof String)
			return this.className.equals(o);
		else
			return super.equals(o);
	}
	
	public final String getName()
	{
		return this.name;
	}
	
	// Properties
	public static final ImageComponent getSkin(SkinEntry s)
	{
		return s.skin;
	}
}
