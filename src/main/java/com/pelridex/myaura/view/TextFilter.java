/*
 * Maps one piece of text to another, as implementations define.
 */
package com.pelridex.myaura.view;

public abstract interface TextFilter
{
  public abstract CharSequence filter(CharSequence charSequence);
}
