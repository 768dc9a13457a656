/*
 * A TextFilter with an extra reset call that implementations define.
 */
package com.pelridex.myaura.view;

public abstract interface ResettableTextFilter extends TextFilter
{
  public abstract void reset();
}
