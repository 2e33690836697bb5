package com.mitetec;

public final class MarkerTool extends ConfigSection
{
	private final String key = (new StringBuffer()).append(AppPaths.configDirectory).append("marker").append(PlatformInfo.fileSeparator).toString();
	public final String getKey()
	{
		return key;
	}
	public final String getDisplayName()
	{
		return Messages2.getString("text.marker");
	}
	public final String getPrefix()
	{
		return "marker_";
	}
	public final Class getTargetClass()
	{
		return ni.class;
	}
	public final BaseEditor createTool()
	{
		return new MarkerPanel();
	}
	public final void init()
	{
	}
}
