package com.mitetec;

import java.awt.image.BufferedImage;

public final class AntidiagonalFilter extends ImageFilter2
{
public final String getFilterName()
{
 return "Antidiagonal filter";
}

public final BufferedImage apply(BufferedImage image, boolean flag)
{
 FilterCommand filterCommand = new FilterCommand();
 return filterCommand.findFilter(null, "horizontal").filter(filterCommand.findFilter(null, "rotate270").filter(image, flag), flag);
}
}
