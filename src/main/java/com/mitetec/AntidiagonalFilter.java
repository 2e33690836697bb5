/*
 * Produces the filtered image by looking up two filters by name in a FilterCommand and chaining
 * them, passing the same flag to both.
 */
package com.mitetec;

import java.awt.image.BufferedImage;

public final class AntidiagonalFilter extends ImageFilter2
{
public final String getName()
{
 return "Antidiagonal filter";
}

public final BufferedImage apply(BufferedImage image, boolean flag)
{
 FilterCommand filterCommand = new FilterCommand();
 // The "rotate270" result is the input of the "horizontal" filter, so swapping the two calls
 // changes the output.
 return filterCommand.findFilter(null, "horizontal").apply(filterCommand.findFilter(null, "rotate270").apply(image, flag), flag);
}
}
