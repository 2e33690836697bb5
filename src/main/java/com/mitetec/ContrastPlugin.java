/*
 * Offers a brightness panel and then a contrast panel under the filter name "BC", with a localized
 * label and an icon loaded from the bundled contrast image.
 */
package com.mitetec;

import javax.swing.Icon;

//this plugin will be used to perform pixel intensity transformations
public final class ContrastPlugin extends PluginBase
{
	public ParameterPanel[] createFilters()
	{
		return new ParameterPanel[] {new BrightnessAdjustment(), new ContrastFilter()};
	}			


    public String getFilterName()
    {
        return "BC";
    }    


	public String getLabel()
	{
		return Messages2.getString("picture.bc");
	}


	public Icon getIcon()
	{
		return CachedImage.loadImage("panels/picture/contrast/contrast.png").icon;
	}
}
