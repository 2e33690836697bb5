/*
 * Builds the filter menu as a list of five group objects, added in the order shown below.
 */
package com.mitetec;

import java.util.ArrayList;

/**
 * Filter menu
 */
public final class FilterMenu
  extends ArrayList
{
  public FilterMenu()
  {
    super();

    add(new ColorsGroup(this));
    add(new BlurGroup(this));
    add(new SharpenGroup(this));
    add(new StylizeGroup(this));
    add(new OthersGroup(this));
  }
}
