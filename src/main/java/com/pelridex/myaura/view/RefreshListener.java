/*
 * Callbacks for a list to request a refresh or more items.
 */
package com.pelridex.myaura.view;

public abstract interface RefreshListener
{
  public abstract void onLoadMore();

  public abstract void onRefresh();
}
