/*
 * Fixed descriptor whose category is the constant "help", tag "Glue" and title the string "true",
 * while every other accessor returns null, so callers must be ready for null name, path, author,
 * version, source, label, key and description.
 */
package com.mitetec;

public final class PluginDescriptor extends TaggedItemList
{
	@Override
	public final String getItemName()
	{
		return null;
	}

	@Override
	public final String getPath()
	{
		return null;
	}

	@Override
	public final String getCategory()
	{
		return "help"; //$NON-NLS-1$
	}

	@Override
	public final String getAuthor()
	{
		return null;
	}

	@Override
	public final String getVersion()
	{
		return null;
	}

	@Override
	public final String getSource()
	{
		return null;
	}

	@Override
	public final String getLabel()
	{
		return null;
	}    

	public final String getTag()
    {
		return "Glue";  //$NON-NLS-1$
	}

	public final String getTitle()
	{	return "true";	}

	public final String getKey()
	{
		return null;
	}
	
	public final String getDescription()
	{
		return null;
	}
}
