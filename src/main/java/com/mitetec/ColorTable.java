package com.mitetec;

import java.util.Hashtable;

/**
 * Colour table of GifEncoder: the PaletteEntry of every colour of the picture,
 * by its ARGB value.
 */
public final class ColorTable extends Hashtable {
}
