/*
 * Colour lookup filter that compresses and inverts the red channel and leaves green and blue
 * unchanged.
 */
package com.mitetec;

public final class RedAddInvertFilter extends LookupFilter {
   private short[][] tables = null;
   public RedAddInvertFilter() {
      // red channel
      short[] r = new short[256];
      // identity table, shared by green and blue
      short[] b = new short[256];
      for (int i = 0; i < 256; i++) {
         // Integer division lowers red by one step for every four inputs: 0 gives 255, 100 gives
         // 230 and 255 gives 192.
         r[i] = (short) (255 - i / 4);
         b[i] = (short) i;
      }
      tables = new short[][] { r, b, b };
   }
   public final String getName() {
      return "Red Add Invert filter";
   }
   public final short[][] getLookupTable() {
      // The same arrays are returned on every call, so changes made by a caller affect the filter.
      return tables;
   }
}
