package com.mitetec;

/**
 * Lookup filter that sets the red component of every pixel to zero
 * and leaves green and blue unchanged.
 */
final public class RedInvertFilter extends LookupFilter{

	private short[][] lookup=null;

	/**
	 * The default Constructor. Builds the lookup tables.
	 */
	public RedInvertFilter(){
		//red is fixed intensity (0)
		short[] red=new short[256];

		//identity mapping, shared by green and blue
		short[] cyan=new short[256];
		int i;

		// All 256 possible 8-bit values are covered, so any component value is a valid index.
		for(i=0; i < 256; i++){
			red[i]=0;//fixed intensity

			cyan[i]=(short)i;
		}
		// Table order is red, green, blue. Green and blue share the same identity array, so
		// changing one changes both.
		lookup=new short[][] {red, cyan, cyan};
	}

	/**
	 * Fetches the name of this filter.
	 * 
	 * @return Filter name.
	 */
	public final String getName(){
		return "Red Remove Invert filter";
	}

	/**
	 * Returns the lookup table the RGB values.
	 *
	 * @return The lookup table
	 */
	public final short[][] getLookupTable(){
		return lookup;
	}
}
