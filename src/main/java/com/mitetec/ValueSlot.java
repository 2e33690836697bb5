/*
 * Declares a holder with size and limit queries and untyped get and set. The constants are plain
 * integers, several sharing the values 1 and 5.
 */
package com.mitetec;

public interface ValueSlot
{
    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int FIVE = 5;
    public static final int NEGATIVE_FIVE = -5;
    public static final int ALT_ONE = 1;
    public static final int ALT_FIVE = 5;
    public static final int SECOND_ONE = 1;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int SECOND_FIVE = 5;
    
    int getSize();
    
    int getLimit();
    
    Object getValue();
    
    void setValue(final Object p0);
}
