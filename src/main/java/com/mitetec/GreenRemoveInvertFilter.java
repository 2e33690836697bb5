package com.mitetec;

//lookup tables that keep the red and blue channels and remove the green channel
public final class GreenRemoveInvertFilter extends LookupFilter
{
    private short[][] tables = null;
    
    
    public GreenRemoveInvertFilter()
    {
        this.tables = null;
        //make sure that the channels are in this order: red , green, blue
        short[] identity = new short[256], green = new short[256];

        // Identity maps each value 0..255 to itself and green maps all values to 0, so
        // (200,120,40) becomes (200,0,40).
        for(int i=0; i<identity.length; ++i)
        {
            green[i] = (short)0;
            identity[i] = (short)i;
        }

        //red and blue share the same table
        this.tables = new short[][] {identity, green, identity};
    }

    
	public String getName()
	{
		return "Green Remove Invert filter";
	}				


	/**
	 * The same array is returned every time. Red and blue are one shared row, so changing one
	 * changes both.
	 */
	public short[][] getLookupTable()
	{
		return this.tables;
	}
}
