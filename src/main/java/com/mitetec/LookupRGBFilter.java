/*
 * Base image filter that remaps the red, green and blue channel of every pixel through a 256-entry
 * lookup table built from mapChannel. Alpha is left untouched. filterRGB builds the table on first
 * use, and setDimensions clears the ready flag so the next image gets a fresh table. Subclasses
 * override mapChannel; the default maps every value to 0.
 */
package com.mitetec;

import java.awt.image.RGBImageFilter;
import java.io.Serializable;

public abstract class LookupRGBFilter extends RGBImageFilter
        implements Serializable {

    public int redTable[];
    public int greenTable[];
    public int blueTable[];
    public boolean tablesReady;

    public LookupRGBFilter() {
        redTable = null;
        greenTable = null;
        blueTable = null;
        tablesReady = false;
        // Lets RGBImageFilter filter an indexed image's colour map once, instead of filtering each
        // pixel.
        canFilterIndexColorModel = true;
    }

    public int mapChannel(int i) {
        return 0;
    }

    // the lookup tables are built lazily and rebuilt after each setDimensions
    public final int filterRGB(int i, int j, int k) {
        if (!tablesReady) {
            buildTables();
            tablesReady = true;
        }
        // The alpha byte passes through unchanged, and each colour byte is used as an index into
        // its table. With an identity table, 0x80FF4010 stays 0x80FF4010.
        return k & 0xff000000 | redTable[k >> 16 & 0xff] << 16 | greenTable[k >> 8 & 0xff] << 8 | blueTable[k & 0xff];
    }

    public final void setDimensions(int i, int j) {
        tablesReady = false;
        super.setDimensions(i, j);
    }

    public final void buildTables() {
        int table[];
        // A single array is shared by all three channels, so each channel gets the same mapping.
        blueTable = table = computeTable();
        greenTable = table;
        redTable = table;
    }

    public final int[] computeTable() {
        int table[] = new int[256];
        for (int i = 0; i < 256; i++) {
            table[i] = mapChannel(i);
        }

        return table;
    }
}
