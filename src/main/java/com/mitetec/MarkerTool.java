/*
 * Describes the marker configuration section. Its files live in the marker subdirectory of the
 * config directory and carry the marker_ prefix. They are loaded as MarkerConfig and handled
 * through a PassthroughDocumentFilter.
 */
package com.mitetec;

public final class MarkerTool extends ConfigSection
{
	private final String key = (new StringBuffer()).append(AppPaths.configDirectory).append("marker").append(PlatformInfo.fileSeparator).toString();
	public final String getPath()
	{
		return key;
	}
	public final String getTypeName()
	{
		return Messages2.getString("text.marker");
	}
	public final String getPrefix()
	{
		return "marker_";
	}
	public final Class getContentClass()
	{
		return MarkerConfig.class;
	}
	public final BaseEditor createHandler()
	{
		return new PassthroughDocumentFilter();
	}
	public final void onInit()
	{
	}
}
