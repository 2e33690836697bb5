/*
 * Mutable holder for an Integer, starting at -1 until a constructor sets it.
 */
package com.mitetec;

public final class IntegerValue
	extends Holder {
	private Integer value = new Integer(-1);
	
	public IntegerValue(Integer value)
	{ setValue(value); }
	
	public IntegerValue(int value)
	{ setIntValue(value); }
	
	public final Object getValue ()
	{ return value;  }
	
	public final int getIntValue ()
	{ return value.intValue(); }
	
	/**
	 * Any value that is not an Integer throws ClassCastException; null is stored and later makes
	 * getIntValue throw.
	 */
	public final void setValue(Object objectValue)
	{ value = (Integer) objectValue; }
	
	public final void setIntValue(int value)
	{ this.value = new Integer(value); }
}
