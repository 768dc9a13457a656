/*
 * Callback that receives the TabItem a user picked from a popup list.
 */
package com.pelridex.myaura.view;

public interface ItemSelectListener {
	
	public void onItemSelected(TabItem item);
	
}
