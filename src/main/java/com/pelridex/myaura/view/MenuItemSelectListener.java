/*
 * Callback told which TabItem was tapped in an ItemPopupMenu.
 */
package com.pelridex.myaura.view;

public abstract interface MenuItemSelectListener
{
  public abstract void onItemSelected(TabItem tabItem);
}
