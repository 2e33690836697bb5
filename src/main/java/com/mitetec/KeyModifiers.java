/*
 * Bit-flag constants meant to be OR-ed into one int: the named flags each take one bit from 1 to
 * 64, most MASK_ values are further single bits up to 262144, and the rest are unions of those
 * bits.
 */
package com.mitetec;

public interface KeyModifiers {
   byte NONE = 0;
   byte SHIFT = 1;
   byte CTRL = 2;
   byte ALT = 4;
   byte META = 8;
   byte ALT_GRAPH = 16;
   byte BUTTON1 = 32;
   byte BUTTON2 = 64;
   short MASK_128 = 128;
   short MASK_512 = 512;
   short MASK_1024 = 1024;
   short MASK_2048 = 2048;
   short MASK_4096 = 4096;
   short MASK_8192 = 8192;
   short MASK_16384 = 16384;
   int MASK_32768 = 32768;
   int MASK_65536 = 65536;
   int MASK_131072 = 131072;
   int MASK_262144 = 262144;
   /**
    * Unions are sums of single bits, e.g. 5 is SHIFT|ALT (1+4), 22 is CTRL|ALT|ALT_GRAPH (2+4+16)
    * and 270356 is 262144+8192+16+4.
    */
   int MASK_5 = 5;
   int MASK_1541 = 1541;
   int MASK_6 = 6;
   int MASK_22 = 22;
   int MASK_8256 = 8256;
   int MASK_8288 = 8288;
   int MASK_24672 = 24672;
   int MASK_24800 = 24800;
   int MASK_30724 = 30724;
   int MASK_98304 = 98304;
   int MASK_1029 = 1029;
   int MASK_270356 = 270356;
}
