/*
 * Holds one Boolean behind the Holder type, offering it as an Object or as a primitive flag.
 */
package com.mitetec;

public final class BooleanHolder
  extends Holder
{
  private Boolean value = new Boolean(false);

  public BooleanHolder(Boolean bool)
  {
    super();
    setValue(bool);
  }

  public BooleanHolder(boolean value)
  {
    super();
    setValue(value);
  }

  public final Object getValue()
  {
    return value;
  }

  public final boolean getFlag()
  {
    return this.value.booleanValue();
  }

  /**
   * Casts its argument, so a non-Boolean throws ClassCastException, and a stored null makes
   * getFlag throw.
   */
  public final void setValue(Object value)
  {
    this.value = (Boolean)value;
  }

  public final void setValue(boolean value)
  {
    this.value = new Boolean(value);
  }
}
