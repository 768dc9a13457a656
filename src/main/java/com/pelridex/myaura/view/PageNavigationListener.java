/*
 * Callback with one method for stepping forward one page and one for stepping back.
 */
package com.pelridex.myaura.view;

public abstract interface PageNavigationListener
{
  public abstract void next();

  public abstract void previous();
}
