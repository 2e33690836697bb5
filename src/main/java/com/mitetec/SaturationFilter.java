/*
 * Describes a saturation control for pictures: its label, its icon, a slider range from -100 to
 * 100 with default 0, and the filter to apply for a chosen value.
 */
package com.mitetec;

import javax.swing.Icon;

public final class SaturationFilter extends ParameterPanel
{
    private short        defaultLevel;
    private short        minLevel;
    private short        maxLevel;
    private SaturationOp saturationOp     = new SaturationOp();

    public final String getLabel()
    {
        return Messages2.getString("picture.saturation");
    }

    public final Icon getIcon()
    {
        return CachedImage.loadImage("panels/picture/saturation/saturation.png").icon;
    }

    /**
     * recuperation des intervalles de l'imageFilter
     */
    public final int getDefaultValue()
    {
        return 0;
    }

    public final int getMinValue()
    {
        return -100;
    }

    public final int getMaxValue()
    {
        return 100;
    }

    public final String getFilterName()
    {
        return "saturation";
    }

    public final ImageFilter3 createFilter(int value)
    {
        // The value is divided by 100, so 50 gives 0.5 and -100 gives -1.0; the same SaturationOp
        // is reconfigured and returned on every call.
        saturationOp.setAmount(value / 100F);
        return saturationOp;
    }
}
