/*
 * Supplies per-channel lookup tables that leave the first two channels unchanged and invert the
 * third, mapping each value v to 255 - v (0 becomes 255, 200 becomes 55).
 */
package com.mitetec;

public final class BlueInvertFilter extends LookupFilter
{
  private short[][] lookupTables = (short[][])null;
  
  public BlueInvertFilter()
  {
    short[] inverted = new short[256];
    short[] normal = new short[256];
    
    for (int i = 0; i < 256; i++) {
      inverted[i] = ((short)(255 - i));
      normal[i] = ((short)i);
    }
    
    this.lookupTables = new short[][] { normal, normal, inverted };
  }
  
  public final String getName()
  {
    return "Blue Add Invert filter";
  }
  
  public final short[][] getLookupTable()
  {
    return this.lookupTables;
  }
}
